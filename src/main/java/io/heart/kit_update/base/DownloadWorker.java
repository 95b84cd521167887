/*
 * Base for the app's APK transfer: DownloadFlow attaches the URL, the file and itself as the
 * callback, then runs the worker on the builder's pool.
 */
package io.heart.kit_update.base;

import java.io.File;

/**
 * Downloads an APK on a worker thread. download reports progress and completion through the send
 * methods; an exception it throws is reported as the download's error.
 */
public abstract class DownloadWorker implements Runnable {

    protected String url;
    protected File file;
    private DownloadCallback callback;

    public final void attach(String url, File file, DownloadCallback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    /**
     * Must call sendDownloadComplete itself on success; a normal return sends nothing, and the
     * builder's downloading flag then stays set.
     */
    protected abstract void download(String url, File target) throws Exception;

    @Override
    public final void run() {
        try {
            // The send methods lead to DownloadFlow, which moves each event to the main thread, so
            // calling them on this thread is fine.
            download(url, file);
        } catch (Throwable t) {
            sendDownloadError(t);
        }
    }

    protected final void sendDownloadProgress(long current, long total) {
        callback.onDownloadProgress(current, total);
    }

    protected final void sendDownloadComplete(File file) {
        callback.onDownloadComplete(file);
    }

    protected final void sendDownloadError(Throwable t) {
        callback.onDownloadError(t);
    }
}
