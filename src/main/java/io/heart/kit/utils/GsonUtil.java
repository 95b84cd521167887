/*
 * Converts objects to JSON and back through a single shared Gson instance.
 */
package io.heart.kit.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects.
 */
public class GsonUtil {

    /**
     * One Gson for all calls; Gson is thread-safe, so it can be shared.
     */
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * @return the object of the JSON, or null for null or empty text
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
