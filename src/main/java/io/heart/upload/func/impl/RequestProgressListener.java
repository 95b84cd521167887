/*
 * Moves upload progress callbacks, from whatever thread calls them, onto the main thread. Each
 * callback becomes a Message sent to a Handler on the main looper. Progress messages carry a
 * ProgressModel and the finish message carries none, and the handler uses that null obj to choose
 * between onProgress and onFinished. The handler reaches the listener only through a weak
 * reference, so a message that arrives after the listener is collected is dropped.
 */
package io.heart.upload.func.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.heart.upload.ProgressModel;
import io.heart.upload.func.OnRequestProgressListener;

import java.lang.ref.WeakReference;

/**
 * 上传进度监听，回调切换到UI线程
 */
public abstract class RequestProgressListener implements OnRequestProgressListener {

    /**上传进度*/
    private static final int REQUEST_PROGRESS = 103;
    /**
     * UI线程Handler
     */
    private final Handler mHandler =  new ProgressHandler(Looper.getMainLooper(), this);
    @Override public void onRequestProgress(long progress, long total) {
        Message message = Message.obtain();
        message.what = REQUEST_PROGRESS;
        // A non-null obj is what marks this as a progress message.
        message.obj = new ProgressModel(progress,total);
        mHandler.sendMessage(message);
    }

    @Override public void onFinish() {
        Message message = Message.obtain();
        message.what = REQUEST_PROGRESS;
        // obj is left null, and the handler reads that as completion, since both kinds share one
        // what code.
        mHandler.sendMessage(message);
    }

    /***
     * 上传进度
     * @param progress
     * @param total
     */
    public abstract void onProgress(long progress, long total);

    /**
     * 完成
     */
    public abstract void onFinished();

    private static class ProgressHandler extends Handler{

        /**
         * Queued messages hold this handler, and the handler holds the listener only weakly.
         */
        private final WeakReference<RequestProgressListener> onProgressListener ;

        private ProgressHandler(Looper looper, RequestProgressListener progressListener) {
            super(looper);
            this.onProgressListener = new WeakReference<>(progressListener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REQUEST_PROGRESS) {
                RequestProgressListener progressListener = onProgressListener.get();
                if (progressListener != null) {
                    if (msg.obj == null){
                        progressListener.onFinished();
                    }else {
                        ProgressModel progressModel = (ProgressModel) msg.obj;
                        progressListener.onProgress(progressModel.getProgress(),progressModel.getTotalLength());
                    }

                }
            }else {
                // Any other what code falls back to Handler's default handling.
                super.handleMessage(msg);
            }
        }
    }

}
