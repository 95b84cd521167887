package com.facebook.drawee.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Fresco's controller base: on attach it fetches the image off the main thread, then
 * shows it in the view and tells the listener, or tells the listener of the failure.
 */
public abstract class AbstractDraweeController implements DraweeController {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "drawee-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String id;
    private final ControllerListener<? super ImageInfo> listener;
    private volatile ImageView view;

    protected AbstractDraweeController(String id, ControllerListener<? super ImageInfo> listener) {
        this.id = id;
        this.listener = listener;
    }

    protected abstract Bitmap fetch(Context context, int width, int height) throws Exception;

    @Override
    public void onAttach(ImageView target) {
        view = target;
        if (listener != null) {
            listener.onSubmit(id, null);
        }
        Context context = target.getContext().getApplicationContext();
        int width = target.getWidth();
        int height = target.getHeight();
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = fetch(context, width, height);
                MAIN.post(() -> deliver(target, bitmap));
            } catch (Throwable t) {
                MAIN.post(() -> fail(target, t));
            }
        });
    }

    @Override
    public void onDetach() {
        view = null;
    }

    private void deliver(ImageView target, Bitmap bitmap) {
        if (view != target) {
            return;
        }
        target.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onFinalImageSet(id, new ImageInfo() {
            }, null);
        }
    }

    private void fail(ImageView target, Throwable t) {
        if (view == target && listener != null) {
            listener.onFailure(id, t);
        }
    }
}
