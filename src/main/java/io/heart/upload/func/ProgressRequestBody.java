/*
 * Wraps a multipart body so that sending it reports upload progress. contentType and contentLength
 * pass through to the wrapped body. writeTo routes the body's bytes through a counting sink, which
 * adds each write's byte count to a running total and hands that total and the full length to the
 * listener, calling onFinish when the two match.
 */
package io.heart.upload.func;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度上传
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * 实际请求体
     */
    private final MultipartBody mMultipartBody;

    /**
     * 上传进度回调接口
     */
    private final OnRequestProgressListener mProgressListener;


    /**
     * 包装后带进度统计的写入流
     */
    private BufferedSink bufferedSink;
    public ProgressRequestBody(MultipartBody body, OnRequestProgressListener progressListener) {
        this.mMultipartBody = body;
        this.mProgressListener = progressListener;
    }

    @Override public MediaType contentType() {
        Log.e("Upload","contentType --> " + mMultipartBody.contentType().toString());
        return mMultipartBody.contentType();
    }

    @Override public long contentLength() throws IOException {
        return mMultipartBody.contentLength();
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink is built on each writeTo call, so a repeated write starts counting
        // from zero again.
        bufferedSink = Okio.buffer(new UploadProgressSink(sink));
        mMultipartBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    private final class UploadProgressSink extends ForwardingSink {


        private long contentLength = 0L;
        /**
         * 记录已经写入的byte
         */
        private long mCurrentLength = 0;

        public UploadProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // This calls the outer body's contentLength and caches the result on the first write;
            // a zero length is fetched again on every write.
            if (contentLength == 0){
                contentLength = contentLength();
            }
            mCurrentLength += byteCount;
            //构造上传进度回调
            if (mProgressListener != null) {
                mProgressListener.onRequestProgress(mCurrentLength,contentLength);
                // Finish fires only on an exact match: 1000 bytes written as 600 then 400 reports
                // 600/1000, then 1000/1000 followed by onFinish. A length of -1 never matches.
                if (mCurrentLength == contentLength) {
                    mProgressListener.onFinish();
                }
            }
        }
    }
}
