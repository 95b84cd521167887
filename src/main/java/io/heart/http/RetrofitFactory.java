/*
 * Creates and caches one Retrofit per base URL string, building its OkHttpClient from the global
 * HttpConfiguration settings on first use. Unlike ApiRetrofit it adds no NetInterceptor and hands
 * out the Retrofit itself. getRetrofit(String) accepts a URL directly, and getRetrofit(int)
 * resolves one from a host type. Cached instances keep the settings they were built with.
 */
package io.heart.http;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * 全局构造器
     */
    private static HttpConfiguration.Builder getBuilder() {
        return HttpConfiguration.getBuilder();
    }

    private final Retrofit mRetrofit;

    /**
     * 使用OkHttpClient
     */
    private RetrofitFactory(String urlOrigin) {
        // The constructor is private, so instances exist only to build the cached Retrofit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (getBuilder().getAuthenticator() != null) {
            builder.authenticator(getBuilder().getAuthenticator());
        }
        // Request logging is added only in debug mode.
        if (getBuilder().isDebug()) {
            builder.addNetworkInterceptor(getBuilder().getLoggingInterceptor());
        }
        // 添加连接时间
        builder.connectTimeout(getBuilder().getConnectTimeout(), TimeUnit.MILLISECONDS);
        // 添加读取时间
        builder.readTimeout(getBuilder().getReadTimeout(), TimeUnit.MILLISECONDS);
        // 写入时间
        builder.writeTimeout(getBuilder().getWriteTimeout(), TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(getBuilder().isRetryOnConnectionFailure());
        // Extra interceptors run as application interceptors in list order; a null list adds none.
        if (getBuilder().getInterceptorList() != null) {
            for (Interceptor interceptor : getBuilder().getInterceptorList()) {
                builder.addInterceptor(interceptor);
            }
        }

        Map<String, String> cer = getBuilder().getCerMap();
        // The certificate asset is chosen by the exact URL string; no entry or an empty path keeps
        // the default trust settings.
        if (cer != null && cer.containsKey(urlOrigin) && !(TextUtils.isEmpty(cer.get(urlOrigin)))) {
            String path = cer.get(urlOrigin);
            final InputStream inputStream;
            try {
                AssetManager assets = getBuilder().getContext().getResources().getAssets();
                inputStream = assets.open(path);
                SSLFactory sslFactory = new SSLFactory();
                X509TrustManager trustManager = sslFactory.getX509TrustManager(inputStream);
                builder.sslSocketFactory(sslFactory.getSSLSocketFactory(trustManager), trustManager);
            } catch (IOException e) {
                // An I/O error while opening the asset is printed, and construction goes on
                // without the custom certificate.
                e.printStackTrace();
            }
        }

        // The empty-body check is registered ahead of Gson, so it runs first on each response.
        mRetrofit = new Retrofit.Builder()
                // 添加客户的 http 请求
                .client(builder.build())
                // 添加接口请求地址
                .baseUrl(urlOrigin)
                .addConverterFactory(EmptyBodyConverterFactory.create())
                // 使用 Gson 解析
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                // 补充：统一RXjava处理
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    // 管理 retrofit 的map
    private static HashMap<String, Retrofit> apiRetrofitManagers = new HashMap<>();

    /**
     * 按配置中的类型获取对应基础地址的 Retrofit
     */
    public static Retrofit getRetrofit(int type) {
        // 获取配置中的 url
        String baseServerUrl = getBuilder().getHost().getBaseServerUrl(type);
        return getRetrofit(baseServerUrl);
    }

    public static Retrofit getRetrofit(String baseServerUrl) {
        // A miss is checked again under the lock, so concurrent first calls for one URL build a
        // single Retrofit.
        Retrofit retrofit = apiRetrofitManagers.get(baseServerUrl);
        if (retrofit == null) {
            synchronized (Object.class) {
                retrofit = apiRetrofitManagers.get(baseServerUrl);
                if (retrofit == null) {
                    retrofit = new RetrofitFactory(baseServerUrl).mRetrofit;
                    apiRetrofitManagers.put(baseServerUrl, retrofit);
                }
            }
        }
        return retrofit;
    }

    /**
     * 获取第一个基础接口
     */
    @Deprecated
    public static Retrofit getRetrofit() {
        return getRetrofit(0);
    }

}
