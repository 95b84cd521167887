/*
 * Two OkHttp interceptors share state through HttpCache. ReceivedCookiesInterceptor lets the
 * request go through first. For user-host URLs it then stores the matching Set-Cookie headers from
 * the response. AddCookiesInterceptor adds device and app headers to every outgoing request, and
 * the stored value as a "token" header unless the URL is whitelisted. Neither interceptor changes
 * the response.
 */
package io.heart.config.http.header;

import android.text.TextUtils;

import com.socks.library.KLog;

import io.heart.config.http.HttpCache;
import io.heart.config.http.constants.IHostUser;
import io.heart.config.http.model.URLWhiteList;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DeviceUtil;
import io.heart.kit.utils.PreUtils;
import io.heart.kit.utils.SystemUtil;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieIntercepter {

    public static class ReceivedCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The chain proceeds before anything else, so the cookies come from the real response
            // of this same request.
            Response originalResponse = chain.proceed(chain.request());
            Request request = chain.request();
            String checkURL = request.url().toString();
            Response response = null;
            // This is a substring test on the full URL string, so it matches wherever either host
            // text appears, including the query.
            if (checkURL.contains(IHostUser.USER()) || checkURL.contains(IHostUser.USER_DEBUG())) {
                KLog.d("123","API set cookie :" + ",checkURL:" + checkURL);
                if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                    // A HashSet drops identical header strings and does not keep header order.
                    HashSet<String> cookies = new HashSet<>();
                    for (String header : originalResponse.headers("Set-Cookie")) {
                        // Only headers whose text contains "c=" anywhere are kept; all other
                        // Set-Cookie headers are ignored.
                        if (header.contains("c=")) {
                            KLog.d("123", "cookie ");
                            cookies.add(header);
                        }
                    }
                    // putCookie is called only when at least one header matched, so a response
                    // with no matching cookie never calls it.
                    if (!cookies.isEmpty()) {
                        long startTime = System.currentTimeMillis();
                        HttpCache.putCookie(cookies);
                        long endTime = System.currentTimeMillis();
                        KLog.d("123", "OkHttp put Cookie Time Cos: " + (endTime - startTime) + "ms");
                    }
                }

                // Both branches return the untouched network response; the host check only decides
                // whether cookies are stored.
                response = originalResponse;
            } else {
                response = originalResponse;
            }
            return response;
        }
    }


    public static class AddCookiesInterceptor implements Interceptor {
        /**
         * Each interceptor instance holds its own whitelist.
         */
        URLWhiteList urlWhiteList = new URLWhiteList();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String checkUrl = request.url().toString();
            builder.addHeader("device_platform", "android");
            builder.addHeader("udid", DeviceUtil.getDeviceLongUuId(BaseApp.getApplication()));
            builder.addHeader("device_type", android.os.Build.MODEL);
            builder.addHeader("device_brand", android.os.Build.MANUFACTURER);
            builder.addHeader("os_version", android.os.Build.VERSION.RELEASE);
            builder.addHeader("app_version", SystemUtil.getApkVersionName(BaseApp.getApplication()));
            // The empty-string default means the inviteCode header is always sent, with an empty
            // value when nothing is saved.
            String inviteCode = PreUtils.getString(BaseApp.getApplication(), "inviteCode", "");
            builder.addHeader("inviteCode", inviteCode);
            // Whitelisted URLs still get every device header above but skip the token.
            if (urlWhiteList.checkInWhiteList(checkUrl)) {
                KLog.d("123", "Filter Cookie url:" + checkUrl);
                return chain.proceed(builder.build());
            }
            String cookie = HttpCache.getT();
            // The token header is added only when HttpCache holds a non-empty value.
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("token", cookie);
            }
            return chain.proceed(builder.build());
        }
    }
}
