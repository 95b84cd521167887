/*
 * Static shortcut that parses JSON object text with a new JsonParser on each call, passing on its
 * JSONException for malformed or non-object input.
 */
package com.geetest.onelogin.jiyan.operator;

import org.json.JSONException;

import java.util.HashMap;

/**
 * Reads a JSON object into a map, as JsonParser does.
 */
public final class JsonMap {

    public static HashMap<String, Object> parse(String json) throws JSONException {
        return new JsonParser().parse(json);
    }
}
