/*
 * Int constants naming server types; source-level retention means they only check annotated
 * parameters at compile time.
 */
package io.heart.config.http.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器地址类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Host {
    int TEST = -1;
    int APP = 0;
    int USER = 1;
    int UPLOAD = 2;
    int H5 = 3;
}
