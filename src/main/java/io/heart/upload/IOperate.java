/*
 * Names upload operation strings; SOURCE retention keeps the annotation out of class files.
 */
package io.heart.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IOperate {
    String PHOTO = "photo";
    String CRASH = "crash";
    String DIAGNOSE = "diagnose";
}
