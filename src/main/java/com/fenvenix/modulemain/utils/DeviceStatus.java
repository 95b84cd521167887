/*
 * Source-retained annotation holding three int device states: default, abnormal and normal.
 */
package com.fenvenix.modulemain.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceStatus {

    int DEVICE_DEFAULT = 0;
    int DEVICE_ABNORAMAL = 1;
    int DEVICE_NORAMAL = 2;

}
