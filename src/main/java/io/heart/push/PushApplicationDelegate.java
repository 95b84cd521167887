/*
 * Hooks push setup into the application lifecycle: creation initializes JPush and notification
 * channels, and low-memory events are ignored.
 */
package io.heart.push;

import android.app.Application;

import io.heart.kit.origin.IApplicationDelegate;

public class PushApplicationDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(Application application) {
        PushFactory.initPush(application);
    }

    @Override
    public void onLowMemory() {
    }
}
