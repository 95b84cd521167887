/*
 * Keeps the application context from the context passed to init, so that an Activity passed in is
 * not the one held.
 */
package io.heart.kit.utils.permissions;

import android.content.Context;

/**
 * Runtime permissions: init keeps the application context the checks run against.
 */
public class Nammu {

    private static Context context;

    public static void init(Context context) {
        Nammu.context = context.getApplicationContext();
    }
}
