/*
 * Serializes any object with a new Gson instance into a request body sent as UTF-8 JSON.
 */
package io.heart.http;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonHelper {

    /**
     * 将请求参数转成json格式
     */
    public static RequestBody getPostBody(Object params) {
        String paramsJson = new Gson().toJson(params);
        // json格式的参数传递时需要设置MediaType为”application/json;charset=utf-8“
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramsJson);
    }
}
