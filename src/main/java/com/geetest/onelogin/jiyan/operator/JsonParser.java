/*
 * Converts org.json trees into plain Java collections recursively, so callers read nested values
 * with Map and List lookups and no JSONObject or JSONArray is left in the result.
 */
package com.geetest.onelogin.jiyan.operator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a JSON object into maps and lists: objects become HashMaps, arrays ArrayLists, JSON null
 * becomes null.
 */
public final class JsonParser {

    public HashMap<String, Object> parse(String json) throws JSONException {
        // Only an object at the top level is accepted; an array or malformed text throws
        // JSONException.
        return toMap(new JSONObject(json));
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        // JSONObject.NULL becomes a Java null, so a key whose value is null is still in the map
        // and containsKey tells it apart from a missing key.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Strings, booleans and numbers pass through as org.json made them, e.g. Integer, Long or
        // Double.
        return value;
    }
}
