/*
 * Holds the request code used to match the overlay permission result.
 */
package com.fenvenix.modulemain.constants;

public class IntentCode {


    //系统浮层申请权限
    public static final int SYSTEM_FLOAT_REQUESTCODE = 0x3e9;
}
