/*
 * Passes each request on unchanged and, once the response arrives, writes one debug line of
 * method, URL and status code under the tag http.
 */
package io.heart.http;

import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: logs each request as it goes on the wire and the status it gets.
 */
public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // If proceed throws an IOException, nothing is logged and the error goes straight to the
        // caller.
        Response response = chain.proceed(request);
        KLog.d("http", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
