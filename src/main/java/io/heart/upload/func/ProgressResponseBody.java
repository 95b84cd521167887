package io.heart.upload.func;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Description: 处理下载包装响应体
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody mResponseBody;
    private final OnResponseProgressListener mProgressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, OnResponseProgressListener progressListener) {
        this.mResponseBody = responseBody;
        this.mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    /**
     * Every call builds a new counting wrapper, so reading through two returned sources counts
     * twice from separate zeros.
     */
    @Override
    public BufferedSource source() {
        return Okio.buffer(new DownloadProgressSource(mResponseBody.source()));
    }

    private final class DownloadProgressSource extends ForwardingSource {

        private long contentLength = 0L;
        // 当前读取字节数
        private long mCurrentLength = 0L;

        public DownloadProgressSource(Source source) {
            super(source);
        }


        /**
         * ##使用装饰模式，并且有进度的回调监听。
         * * 在@overrid read 方法中更新下载的进度。
         * * 这个方法调用的前提是，前端对流做了一次适配。
         * * <p>
         * * Reads up to {@code byteCount} bytes from this source and appends them to {@code sink}.
         * * Returns the number of bytes read, or -1 if this source is exhausted.
         *
         * @param sink      The sink to which data should be appended
         * @param byteCount The number of bytes to read
         */
        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            // Uses the outer body's length, which is -1 when the server sends none, so total may
            // be -1.
            if (contentLength == 0){
                contentLength = contentLength();
            }
            // A -1 end-of-stream result must not be added, or the count would drop by one.
            mCurrentLength += bytesRead != -1 ? bytesRead : 0;
            if (mProgressListener != null) {
                mProgressListener.onResponseProgress(mCurrentLength,contentLength);
                // Finish is signalled on the read that returns -1, after a final progress report
                // with the full count; if the stream is never drained to the end, onFinish is
                // never called.
                if (bytesRead == -1) {
                    mProgressListener.onFinish();
                }
            }
            return bytesRead;
        }
    }
}
