/*
 * Holds library-wide switches as static calls; it is never instantiated, and the log flag applies
 * to every builder at once.
 */
package io.heart.kit_update;

import io.heart.kit_update.util.L;

/**
 * Settings of the update library as a whole.
 */
public final class UpdateConfig {

    private UpdateConfig() {
    }

    /**
     * Turns the library's own log lines (tag UpdatePluginLog) on or off.
     */
    public static void LogEnable(boolean enable) {
        L.ENABLE = enable;
    }
}
