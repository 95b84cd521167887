package io.heart.upload.func;

/**
 * Description: 下载进度监听接口
 */
public interface OnResponseProgressListener {

    /**
     * @param progress    已经下载或上传字节数
     * @param total 总字节数
     */
     void onResponseProgress(long progress, long total);
    /**下载完成或上传完成*/
    void onFinish();
}
