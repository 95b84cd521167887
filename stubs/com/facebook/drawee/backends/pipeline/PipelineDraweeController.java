package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Fresco's pipeline controller: loads the image at its URI (http(s), file, content
 * or a plain path) and decodes it with BitmapFactory, down-sampled to the view's size when the
 * pipeline config asks for it.
 */
class PipelineDraweeController extends AbstractDraweeController {

    private final String uri;
    private final boolean downsample;

    PipelineDraweeController(String uri, ControllerListener<? super ImageInfo> listener, boolean downsample) {
        super(uri, listener);
        this.uri = uri;
        this.downsample = downsample;
    }

    @Override
    protected Bitmap fetch(Context context, int width, int height) throws IOException {
        if (uri == null || uri.isEmpty()) {
            throw new IOException("no uri");
        }
        byte[] data = read(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (downsample && width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    private byte[] read(Context context) throws IOException {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            in = new URL(uri).openStream();
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(parsed);
        } else if ("file".equals(scheme)) {
            in = new FileInputStream(parsed.getPath());
        } else {
            in = new FileInputStream(uri);
        }
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
