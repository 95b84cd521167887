/*
 * Turns a JSON string into an instance of a given class with one Gson object shared by all
 * instances, and reports the outcome through callbacks: onSuccess with the parsed entity, or
 * onFailure with a message. Parsing starts inside the constructor, so a subclass gets its callback
 * before construction finishes.
 */
package io.speak.mediator_bean.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;

/**
 * <br/>
 * 关于在Body与Data配合中, 数据解析器 {@link BodyParser}
 */
public abstract class BodyParser<T> {

    private static Gson mGson = new Gson();

    /**
     * Because parser runs here, field initializers declared in a subclass have not yet run when
     * onSuccess, onFailure or an overridden isDebug is called.
     */
    public BodyParser(String jsonDatas, Class<T> clazz) {
        parser(jsonDatas, clazz);
    }

    public abstract void onSuccess(T retEntity);

    public void onFailure(String errorMsg) {
    }

    /**
     * @param jsonDatas: json数据
     * @param clazz:        实体的字节码
     */
    public void parser(String jsonDatas, Class<T> clazz) {
        // Null or empty input never reaches Gson and is reported through onFailure as a server
        // error.
        if (TextUtils.isEmpty(jsonDatas)) {
            onFailure("服务器返回错误.");
            return;
        }

        // When isDebug returns true, any exception from Gson or from onSuccess propagates to the
        // caller instead of becoming onFailure.
        if (isDebug()) {
            onSuccess(mGson.fromJson(jsonDatas, clazz));

        } else {
            // An exception thrown inside onSuccess itself is also caught here and reported as a
            // parse error.
            try {
                onSuccess(mGson.fromJson(jsonDatas, clazz));
            } catch (Exception e) {
                KLog.e("BodyError : " + e.getMessage());
                onFailure("解析错误");
            }
        }
    }

    public boolean isDebug() {
        return false;
    }
}
