/*
 * Supplies upload Parameters as an Observable: after initParameter in this process a cached one,
 * otherwise one that reads the JSON saved by an earlier initParameter.
 */
package io.heart.upload;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;

public class UpLoadConfig {
    private static Observable<Parameter> observableToken;

    /**
     * 已初始化时返回缓存的 Observable，否则从本地存储读取参数。
     */
    public static Observable<Parameter> getParameter() {
        if (observableToken != null) {
            return observableToken;
        }
        // The read happens at subscription time and relies on UploadSharedPre.init having run;
        // with nothing stored the subscriber gets an IllegalArgumentException.
        return Observable.create(emitter -> {
            if (emitter != null && !emitter.isDisposed()) {
                String parameter = UploadSharedPre.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    emitter.onNext(new Gson().fromJson(parameter, Parameter.class));
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalArgumentException("no parameter can upload"));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Persists before caching, so a later process can still read the parameter.
     */
    public static void initParameter(Application application, Parameter parameter) {
        UploadSharedPre.init(application);
        UploadSharedPre.setParameter(new Gson().toJson(parameter));
        observableToken = Observable.just(parameter);
    }
}
