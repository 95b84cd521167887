/*
 * Rewrites the display metrics so that one dp is a 360th of the screen's pixel width. The new
 * values go on the application's metrics first and then on the given context's, so both scale
 * alike. Text scaling keeps the user's font-size ratio.
 */
package io.heart.kit.origin.utils;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the screen is 360dp wide, on the application and
 * on the given context.
 */
public class WindowDensityUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setCustomDensity(Context context, Application application) {
        if (context == null || application == null) {
            return;
        }
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // The density comes from the pixel width, not the current density, so calling this again
        // gives the same values. Example: 1080 px wide gives 1080 / 360 = 3.0.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the font-scale ratio: with density 2.75 and scaledDensity 3.1625 (ratio 1.15) and
        // a new density of 3.0, the result is 3.45.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        apply(appMetrics, density, scaledDensity);
        apply(context.getResources().getDisplayMetrics(), density, scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 dpi is density 1.0, so density 3.0 gives a densityDpi of 480.
        metrics.densityDpi = (int) (160 * density);
    }
}
