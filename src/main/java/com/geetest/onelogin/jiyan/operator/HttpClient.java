/*
 * Blocking HTTP helper: send checks connectivity, opens an HttpURLConnection with the config's
 * timeout and optional traceId header, writes a body only for POST, then reads the whole response.
 * Connection and I/O exceptions never reach the caller; they arrive as onFailure with "0", and the
 * connection is disconnected in every case.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request to the operator on the calling thread (the tasks run on TaskExecutor's
 * threads) and answers the callback: onSuccess for a 2xx status, else onFailure.
 */
final class HttpClient {

    /**
     * Used when config.timeOut is missing, not a number, zero or negative; it applies to
     * connecting and to each read separately.
     */
    private static final int DEFAULT_TIMEOUT_MS = 8000;

    private final Context context;

    HttpClient(Context context) {
        this.context = context;
    }

    /**
     * @param json whether the body is JSON; otherwise it is sent as form data
     * @param method "GET" or "POST"
     */
    void send(String url, String body, boolean json, HttpCallback callback, String method, LoginConfig config) {
        // A known offline state fails at once with "0" without opening a connection.
        if (!isConnected()) {
            callback.onFailure("0", "no network");
            return;
        }
        HttpURLConnection connection = null;
        try {
            int timeout = timeout(config);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method);
            // The body is sent as UTF-8 either way; only the declared content type changes.
            connection.setRequestProperty("Content-Type", json ? "application/json;charset=utf-8"
                    : "application/x-www-form-urlencoded;charset=utf-8");
            if (!TextUtils.isEmpty(config.traceId)) {
                connection.setRequestProperty("traceId", config.traceId);
            }
            // GET, or POST with a null body, sends nothing, so a GET's body argument is ignored.
            if ("POST".equals(method) && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            // Non-2xx bodies come from the error stream, which can be null; read turns that into
            // "", so onFailure may get an empty message.
            String response = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) {
                // detail is the status code and message, e.g. "200 OK".
                callback.onSuccess(response, code + " " + connection.getResponseMessage());
            } else {
                callback.onFailure(String.valueOf(code), response);
            }
        } catch (Exception e) {
            // Timeouts, bad URLs and I/O errors all report "0" with the exception's toString as
            // the message.
            callback.onFailure("0", String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without a context or connectivity service the network is assumed to be up and the
            // request is tried.
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static int timeout(LoginConfig config) {
        try {
            // For example "5000" gives 5000 ms, while "abc", "" or "-1" give 8000 ms.
            int value = Integer.parseInt(config.timeOut);
            return value > 0 ? value : DEFAULT_TIMEOUT_MS;
        } catch (Exception e) {
            return DEFAULT_TIMEOUT_MS;
        }
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The stream is closed even when reading fails; the body is always read as UTF-8,
            // whatever charset the server names.
            in.close();
        }
    }
}
