package com.facebook.fresco.helper;

import android.content.Context;

/**
 * Stand-in for the Fresco helper library (com.facebook.fresco.helper, not served by any registry):
 * init is the one call the app makes. The app's images are loaded through its own ImageLoader, so
 * there is no image pipeline to set up here.
 */
public final class Phoenix {

    private Phoenix() {
    }

    public static void init(Context context) {
    }
}
