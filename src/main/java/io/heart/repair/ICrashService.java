/*
 * Retrofit interface for the two crash endpoints and the host type they live on. Each call returns
 * an RxJava Observable that sends its request when subscribed; diagnose sends its four values as
 * form fields, with the time as a string.
 */
package io.heart.repair;

import io.heart.config.http.constants.Host;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Crash-report API on the app's server.
 */
public interface ICrashService {

    /**
     * The host type the crash API lives on, for RetrofitFactory.getRetrofit(int).
     */
    static int baseUrl() {
        // A static interface method, so the host can be read without a service instance.
        return Host.APP;
    }

    /**
     * Asks whether the server wants this device's crash log.
     */
    @GET("user/common/crash")
    Observable<CrashResponse> crash();

    /**
     * Reports an uploaded crash log by its upload key, with the system version, the device model
     * and the time in epoch milliseconds.
     */
    @FormUrlEncoded
    @POST("user/common/diagnose")
    Observable<ResponseBody> diagnose(@Field("uploadKey") String uploadKey, @Field("osVersion") String osVersion,
                                      @Field("model") String model, @Field("time") String time);
}
