/*
 * Holds one shared OkHttpClient with OkHttp defaults, independent of HttpConfiguration.
 */
package io.heart.http;

import okhttp3.OkHttpClient;

public class HttpUtil {
    public final static OkHttpClient mOkHttpClient = new OkHttpClient();
}
