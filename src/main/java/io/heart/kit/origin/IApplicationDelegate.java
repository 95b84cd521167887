/*
 * Hooks that BaseApp calls on each delegate at startup and on low memory.
 */
package io.heart.kit.origin;

import android.app.Application;

public interface IApplicationDelegate {

    void onCreate(Application application);

    void onLowMemory();
}
