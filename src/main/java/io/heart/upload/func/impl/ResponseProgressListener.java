/*
 * Moves download progress callbacks onto the main thread and mirrors the upload listener.
 * onResponseProgress posts a message whose obj is a ProgressModel. onFinish posts the same what
 * code with no obj. The main-looper handler turns a null obj into onFinished and anything else
 * into onProgress. Because the handler holds its listener through a WeakReference, messages
 * handled after the listener is gone do nothing.
 */
package io.heart.upload.func.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.heart.upload.ProgressModel;
import io.heart.upload.func.OnResponseProgressListener;

import java.lang.ref.WeakReference;

/**
 * Description: 带进度响应体
 */
public abstract class ResponseProgressListener implements OnResponseProgressListener {
    /**下载进度*/
    private static final int RESPONSE_PROGRESS = 102;

    /**
     * UI线程Handler
     */
    private final Handler mHandler = new ResponseHandler(Looper.getMainLooper(), this);

    @Override
    public void onResponseProgress(long progress, long total) {
        Message message = Message.obtain();
        message.what = RESPONSE_PROGRESS;
        // The model packs both numbers so that a single Message carries them to the main thread.
        message.obj = new ProgressModel(progress,total);
        mHandler.sendMessage(message);
    }

    @Override
    public void onFinish() {
        Message message = Message.obtain();
        message.what = RESPONSE_PROGRESS;
        // With no obj set, this message is told apart from progress only by the null check in the
        // handler.
        mHandler.sendMessage(message);
    }

    /***
     * 下载进度
     *
     * @param progress
     * @param total
     */
    public abstract void onProgress(long progress, long total);

    /**
     * 完成
     */
    public abstract void onFinished();

    private static class ResponseHandler extends Handler {

        /**
         * The weak reference lets the listener be collected even while messages are still queued.
         */
        private final WeakReference<ResponseProgressListener> onProgressListener;

        private ResponseHandler(Looper looper, ResponseProgressListener progressListener) {
            super(looper);
            this.onProgressListener = new WeakReference<>(progressListener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RESPONSE_PROGRESS) {
                ResponseProgressListener progressListener = onProgressListener.get();
                if (progressListener != null) {
                    // A null obj means a finish message; the cast below assumes every non-null obj
                    // is a ProgressModel.
                    if (msg.obj == null){
                        progressListener.onFinished();
                    }else {
                        ProgressModel progressModel = (ProgressModel) msg.obj;
                        progressListener.onProgress(progressModel.getProgress(), progressModel.getTotalLength());
                    }

                }
            } else {
                // Codes other than RESPONSE_PROGRESS get the default Handler behaviour.
                super.handleMessage(msg);
            }
        }
    }

}
