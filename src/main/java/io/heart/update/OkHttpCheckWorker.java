/*
 * Performs the update check as a GET request through one shared OkHttp client and hands the raw
 * response text, or the network error, back to the CheckWorker base through onResponse and
 * onError. The client is built once when the class loads, so every check reuses the same
 * interceptors and connection pool.
 */
package io.heart.update;

import android.os.Build;

import io.heart.config.http.header.HeaderInterceptor;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DeviceUtil;
import io.heart.kit.utils.SystemUtil;
import io.heart.kit_update.base.CheckWorker;
import io.heart.kit_update.model.CheckEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpCheckWorker extends CheckWorker {
    /**
     * Shared by all instances; HeaderInterceptor is added before the logging interceptor, so the
     * logged request already shows whatever HeaderInterceptor changed.
     */
    private  static OkHttpClient sOkClient;
    static{
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        sOkClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging)
                .build();
    }
    @Override
    protected boolean useAsync() {
        return true;
    }

    @Override
    protected void asyncCheck(CheckEntity out) {
        // These device and app-version headers come on top of anything HeaderInterceptor supplies;
        // the target URL is taken from the CheckEntity.
        Request request = new Request.Builder()
                .addHeader("device_platform","android")
                .addHeader("udid", DeviceUtil.getDeviceLongUuId(BaseApp.getApplication()))
                .addHeader("device_type", Build.MODEL)
                .addHeader("device_brand",Build.MANUFACTURER)
                .addHeader("os_version",Build.VERSION.RELEASE)
                .addHeader("app_version", SystemUtil.getApkVersionName(BaseApp.getApplication()))
                .url(out.getUrl())
                .get()
                .build();
        sOkClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        OkHttpCheckWorker.this.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The status code is not inspected: any body is passed on as text, and a
                        // response without a body produces no callback at all.
                        if(response != null && response.body() != null){
                            OkHttpCheckWorker.this.onResponse(response.body().string());
                        }
                    }
                });
    }
}
