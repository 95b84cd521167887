/*
 * Maps activity class names to page ids, seeded with one entry; getPageId returns "" for an empty
 * key or an unmapped or empty value.
 */
package io.heart.config.http.header.pagefrom;

import android.text.TextUtils;

import java.util.HashMap;

public class PageFromIdTable extends HashMap<String, String> {
    public static final String PID_HOMEPAGE = "pid_homepage";

    public PageFromIdTable() {
        clear();
        // 首页
        put("com.example.heartmusic.main.MainActivity", PID_HOMEPAGE);
    }

    public String getPageId(String key) {
        return TextUtils.isEmpty(key) ? "" :
                (TextUtils.isEmpty(get(key)) ? "" : get(key));
    }
}
