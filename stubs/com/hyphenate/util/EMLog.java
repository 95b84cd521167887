package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for com.hyphenate.util.EMLog of the Hyphenate IM SDK 3.9.2: written to android.util.Log.
 */
public class EMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
