package io.heart.kit.uikits.rv;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 状态
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        IStatus.EMPTY,
        IStatus.HAVE_MORE,
        IStatus.NO_MORE,
        IStatus.ERROR,
        IStatus.CUSTOMIZE})
public @interface IStatus {
    /**
     * Status for empty view
     */
    int EMPTY = 0x000000;
    /**
     * Status for list have more data.
     */
    int HAVE_MORE = 0x000001;
    /**
     * Status for list without more data.
     */
    int NO_MORE = 0x000002;
    /**
     * Status for error.
     */
    int ERROR = 0x000003;
    /**
     * Status for customize view.
     */
    int CUSTOMIZE = 0x000004;
}
