/*
 * Runs one blocking GET per call on a new thread, using a shared OkHttpClient with 15-second
 * connect and read timeouts. The url passes through ApiConstant.onThisMachine before the request
 * is built. Only a 2xx answer with a body reaches the handler. A bad url, a non-2xx code or an IO
 * error is only logged, so the caller gets no failure message.
 */
package com.fenvenix.modulemain.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET requests to the WeChat OAuth API off the main thread. The body of a successful answer goes
 * back to the handler as a Message whose what is msgTag and whose data holds it under "result";
 * a failed request sends nothing.
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void sendWxAPI(Handler handler, String url, int msgTag) {
        if (handler == null) {
            return;
        }
        new Thread(() -> {
            String result = get(url);
            // get returns null on every failure path, so no empty message is ever sent.
            if (result == null) {
                return;
            }
            // Message.obtain binds the message to handler, so it is handled on that handler's
            // thread.
            Message msg = Message.obtain(handler, msgTag);
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            handler.sendMessage(msg);
        }, "WxApi").start();
    }

    private static String get(String url) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; catching it
            // lets the thread end quietly.
            request = new Request.Builder().url(ApiConstant.onThisMachine(url)).get().build();
        } catch (IllegalArgumentException e) {
            KLog.e(TAG, "bad url: " + url);
            return null;
        }
        // try-with-resources closes the response on every path, which releases its connection.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                KLog.e(TAG, "request failed: " + response.code() + " " + url);
                return null;
            }
            // body.string() reads the whole body into memory.
            return body.string();
        } catch (IOException e) {
            KLog.e(TAG, "request failed: " + url, e);
            return null;
        }
    }
}
