/*
 * Configures Glide at startup so that, on certain device brands running below Android M, its
 * network connectivity monitor is replaced with one that does nothing.
 */
package io.heart.heart_imageload.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The annotation lets Glide's annotation processor find this module, and Glide calls applyOptions
 * when it first initializes.
 */
@GlideModule
public class HeartMusicGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        if (needDisableNetCheck()) {
            builder.setConnectivityMonitorFactory(new NoConnectivityMonitorFactory());
        }
    }

    public static boolean needDisableNetCheck() {
        // Huawei/Honor devices below Android M skip Glide's connectivity monitoring
        return isHuawei() && isVersion();
    }

    private static boolean isHuawei() {
        // The brand is lowercased so that the match ignores case.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    private static boolean isVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
