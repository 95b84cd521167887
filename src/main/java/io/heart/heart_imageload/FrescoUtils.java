/*
 * Static helpers that attach Fresco drawee controllers to a SimpleDraweeView for an image URI. The
 * caller's listener receives load events. The two loaders differ only in whether animations such
 * as animated WebP start playing on their own.
 */
package io.heart.heart_imageload;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {

    public static void loadAnimedWebp(String path, SimpleDraweeView contentSdv, BaseControllerListener<ImageInfo> controllerListener) {
        // A null view returns before any controller is built, so the listener is never called.
        if (contentSdv == null) {
            return;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(path)
                .setAutoPlayAnimations(true)
                .setControllerListener(controllerListener)
                .build();
        contentSdv.setController(controller);
    }
    /**
     * Builds the same controller as the overload above, but animations do not start automatically.
     */
    public static void loadAnimedWebp(String path, SimpleDraweeView contentSdv, int res_id, int res_id2, BaseControllerListener<ImageInfo> controllerListener) {
        if (contentSdv == null) {
            return;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(path)
                .setAutoPlayAnimations(false)
                .setControllerListener(controllerListener)
                .build();
        contentSdv.setController(controller);
    }

    public static void clearMemory() {
        try {
            // Clears only Fresco's in-memory caches and leaves the disk cache in place. Any
            // exception is printed and swallowed.
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
