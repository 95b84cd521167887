/*
 * Wraps one image pick in a single call that takes only the activity, and REQUEST_CODE links that
 * launch to the activity's result handling.
 */
package io.heart.kit_picture;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the image picker. The picked image comes back in the activity's onActivityResult under
 * REQUEST_CODE; PictureSelector.obtainMultipleResult(data) reads it, compressed (getCompressPath).
 */
public class ImageSelectUtils {

    /**
     * Reuses the picker library's own request code, so an activity that starts other requests must
     * keep its own codes apart from this one.
     */
    public static final int REQUEST_CODE = PictureConfig.CHOOSE_REQUEST;

    /**
     * Picks one image from the gallery or the camera, and compresses it when it is over 100 KB.
     */
    public static void Single(AppCompatActivity activity) {
        // GIFs are left out and a camera entry is offered; forResult ties the result to
        // REQUEST_CODE on the given activity.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isGif(false)
                .isPreviewImage(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(REQUEST_CODE);
    }
}
