/*
 * Keeps the Application passed to init in a static field.
 */
package io.heart.kit.utils;

import android.app.Application;

/**
 * Holds the application context for code that has no context of its own.
 */
public class Utils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
