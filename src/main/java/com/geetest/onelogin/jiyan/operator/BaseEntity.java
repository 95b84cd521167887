package com.geetest.onelogin.jiyan.operator;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public abstract class BaseEntity implements Serializable {

    /**
     * The parser.
     */
    protected JsonMap parser = new JsonMap();

    /**
     * The json key-value map.
     */
    protected HashMap<String, Object> values = new HashMap<>();

    /**
     * parse json string into this entity.
     *
     * @param json JSON string
     * @return this entity
     */
    public BaseEntity parse(final String json) {
        // An empty or null string, or a parse failure, leaves the previous values unchanged and
        // still returns this entity.
        if (!TextUtils.isEmpty(json)) {
            try {
                values = JsonMap.parse(json);
            } catch (Throwable throwable) {
                ErrorLogger.log();
                (new String[1])[0] = "Entity analyse exception.";
            }
        }
        return this;
    }
}
