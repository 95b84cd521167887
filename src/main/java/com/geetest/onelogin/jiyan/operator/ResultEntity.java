package com.geetest.onelogin.jiyan.operator;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class ResultEntity {

    /**
     * The parser.
     */
    protected static JsonParser parser = new JsonParser();

    /**
     * The code.
     */
    public String resultCode;

    /**
     * The json key-value map.
     */
    protected HashMap<String, Object> resultMap = new HashMap<>();

    /**
     * parse json string and read its result code.
     *
     * @param json JSON string
     * @return this entity
     */
    public ResultEntity parseResult(final String json) {
        // An empty string or a parse failure leaves resultCode at its previous value, which is
        // null on a new entity.
        if (!TextUtils.isEmpty(json)) {
            try {
                resultMap = parser.parse(json);
                // If the "resultCode" key is missing, this becomes the string "null", not a null
                // reference.
                resultCode = String.valueOf(resultMap.get("resultCode"));
            } catch (Throwable throwable) {
                ErrorLogger.log();
                (new String[1])[0] = "Entity analyse exception.";
            }
        }
        return this;
    }
}
