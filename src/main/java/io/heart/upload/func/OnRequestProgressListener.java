package io.heart.upload.func;

/**
 * Callback contract for upload byte progress; implementations may be called on the network thread.
 */
public interface OnRequestProgressListener {

    /**
     * @param progress    已经下载或上传字节数
     * @param total 总字节数
     */
    void onRequestProgress(long progress, long total);
    /**下载完成或上传完成*/
    void onFinish();
}
