/*
 * Shared helpers for the loaders: a check for whether a context can still host a load, and a
 * dp-to-pixel conversion.
 */
package io.heart.heart_imageload.glide;

import android.app.Activity;
import android.content.Context;

public class GlideBase {

    public static boolean isContextDestroy(Context context) {
        if (context == null) {
            return true;
        }
        // Non-Activity contexts count as alive, and an exception from isDestroyed is printed and
        // also counts as alive.
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static int dip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * density + 0.5F);
    }
}
