package com.geetest.onelogin.jiyan.operator;

import org.json.JSONArray;

public final class JsonArrayHolder {

    /**
     * The Json array.
     */
    private JSONArray array;

    /**
     * Gets array.
     *
     * @return the array
     */
    public final JSONArray getArray() {
        // The array can be null if it was never set.
        return array;
    }

    /**
     * Sets array.
     *
     * @param array the array
     */
    public final void setArray(final JSONArray array) {
        this.array = array;
    }
}
