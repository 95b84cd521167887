/*
 * Rewrites each request before sending it. Platform, version, page-tracking and app query
 * parameters are added to the URL, then User-Agent, Connection, "sign" and "ts" headers. The URL
 * rewrite is built into a separate snapshot first, so the string assembled for signing contains
 * the added query parameters; the headers then go onto the same builder. getRequestBody turns a
 * JSON or form POST body into "key=value&..." text, and isPlaintext keeps binary bodies out.
 */
package io.heart.config.http.header;

import android.os.Build;
import android.text.TextUtils;

import com.socks.library.KLog;

import io.heart.config.http.header.pagefrom.AppPageFromManager;
import io.heart.config.http.model.URLWhiteList;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.SystemUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {
    URLWhiteList urlWhiteList = new URLWhiteList();
    /**
     * The body's content-type string must equal one of these two media type strings exactly, or
     * the body is ignored.
     */
    String jsonMediaType = "application/json;charset=UTF-8";
    String formMediaType = "application/x-www-form-urlencoded";
    /**
     * This is the fallback charset when the body's content type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // The version is read once and used by both the URL parameters and the User-Agent.
        String appVersionName = SystemUtil.getApkVersionName(BaseApp.getApplication());
        String oldUrl = request.url().toString();
        addUrl(builder, oldUrl,appVersionName);
        // The snapshot is taken after the URL rewrite but before any header is added, and the
        // builder stays usable for the header steps.
        Request sourceRequest = builder.build();

        addHeader(builder,appVersionName);
        addSignHeader(sourceRequest, builder);
        return chain.proceed(builder.build());
    }


    private void addUrl(Request.Builder builder, String url, String appVersionName){
        String mUrl = url;
        if (!TextUtils.isEmpty(appVersionName)) {
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?__plat=android" + "&__version=" + appVersionName;
            } else if (!mUrl.contains("&__plat=android&__version=")) {
                mUrl = mUrl + "&__plat=android" + "&__version=" + appVersionName;
            }
        }

        // getHeader returns an empty string unless both the previous and the current page map to
        // ids, and then nothing is appended.
        String pioneerData = AppPageFromManager.getInstance().getHeader();
        KLog.w("555",  "pageFromId:[" + AppPageFromManager.getInstance().getPageFromId() + "],pageCurrentId:[" + AppPageFromManager.getInstance().getPageCurrentId() + "]");
        if (!TextUtils.isEmpty(pioneerData)) {
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?" + pioneerData;
            } else {
                mUrl = mUrl + "&" + pioneerData;
            }
        }

        // This parameter is appended on every call, with "?" or "&" chosen by whether the URL
        // already has a query.
        String appParam = "__app=freedomspeak";
        if (!mUrl.contains("?")) {
            mUrl = mUrl + "?" + appParam;
        } else {
            mUrl = mUrl + "&" + appParam;
        }

        builder.url(mUrl);
    }

    private void addHeader(Request.Builder builder,String appVersionName){
        String model = "";
        try {
            // The model is URL-encoded because it goes into a header, so spaces become "+".
            model = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            model = "AndroidOS";
            e.printStackTrace();
        }
        // For example: "…/1.2 (Pixel+7, Android 14, okhttp/3.8.1)".
        builder.addHeader("User-Agent", "FREEDOMSPEAK/" + appVersionName + " (" + model + ", Android " + Build.VERSION.RELEASE + ", okhttp/3.8.1)");
        builder.addHeader("Connection","close");
    }

    private void addSignHeader(Request sourceRequest, Request.Builder builder){

        // Only the encoded path is taken here; the query is added after the body text so the order
        // is path, body, query.
        HttpUrl httpUrl = sourceRequest.url();
        String baseUrl = httpUrl.encodedPath();
        boolean postflag = false;
        // Only POST bodies that getRequestBody can turn into text contribute to the string.
        if ("POST".equals(sourceRequest.method())) {
            String requestParams = getRequestBody(sourceRequest);
            if (!TextUtils.isEmpty(requestParams)) {
                postflag = true;
                baseUrl = baseUrl + "?" + requestParams;
            }
        }

        // Trace for POST /v1/x with body {"a":1}: baseUrl is "/v1/x?a=1", then "/v1/x?a=1&", then
        // the query is appended after it. For a GET with no body it is "/v1/x?" plus the query.
        String queryUrl = httpUrl.query();
        if (!TextUtils.isEmpty(queryUrl)) {
            if (postflag) {
                baseUrl =  baseUrl + "&";
            }
            if (baseUrl.contains("?")) {
                baseUrl = baseUrl + queryUrl;
            } else {
                baseUrl = baseUrl + "?" + queryUrl;
            }
        }

        KLog.d("result..." + baseUrl);
        // The timestamp is in whole seconds, not milliseconds.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String mSign = "";
        builder.addHeader("sign", TextUtils.isEmpty(mSign) ? "signature-failed" : mSign);
        builder.addHeader("ts", timeStamp);
    }

    /**
     * 解析POST参数
     */
    public String getRequestBody(Request request) {
        // The method returns "" when there is no body, no content type, an unlisted media type,
        // non-text content, or a read failure.
        String requestParams = "";
        RequestBody body = request.body();
        if (body == null || body.contentType() == null) {
            return requestParams;
        }
        String mediaType = body.contentType().toString();
        StringBuilder result = new StringBuilder();
        if (!TextUtils.equals(mediaType, jsonMediaType) &&
                !TextUtils.equals(mediaType, formMediaType)) {
            return requestParams;
        }
        // The body is written into a separate Buffer so it can be read as text here.
        Buffer requestBuffer = new Buffer();
        try {
            body.writeTo(requestBuffer);
            Charset charset = body.contentType().charset(UTF8);
            // A body that fails the plain-text check leaves result empty, so the method returns
            // "".
            if (isPlaintext(requestBuffer)) {
                result = new StringBuilder(requestBuffer.readString(charset));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            requestBuffer.close();
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(result.toString())) {
            // JSON bodies are flattened one level: {"a":1,"b":"x"} gives "a=1&b=x", and nested
            // values appear as their JSON text via getString.
            if (TextUtils.equals(mediaType, jsonMediaType)) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    Iterator<String> keys = jsonObject.keys();
                    boolean isFirst = true;
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!isFirst) {
                            sb.append("&");
                        }
                        isFirst = false;
                        sb.append(key);
                        sb.append("=");
                        sb.append(jsonObject.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // A form body is URL-decoded as a whole, so "a=1&b=x%20y" becomes "a=1&b=x y".
                    sb = new StringBuilder(URLDecoder.decode(result.toString(), "Utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        KLog.d("buffer" + sb);
        requestParams = sb.toString();
        return requestParams;
    }

    /**
     * Returns true if {@code buffer} is likely to be a UTF-8 encoded string.
     * 判断body是否是utf-8,加密的body不符合
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes, and at most 16 code points of them, are inspected.
            long byteCount = (buffer.size() < 64) ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace such as tab or newline mark the body as
                // binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
