/*
 * Builds one Retrofit per base URL and caches it in a static map so later calls for the same URL
 * reuse it. The constructor reads the authenticator, logging, timeouts, retry flag, interceptors
 * and an optional per-URL certificate asset from the shared HttpConfiguration builder. That
 * configuration must therefore be ready before the first getInstance call for a URL, and later
 * changes do not reach cached instances. getInstance(int) resolves a type to a URL through the
 * configured host.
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

@Deprecated
public class ApiRetrofit {
    /**
     * 全局构造器
     */
    private static HttpConfiguration.Builder getBuilder() {
        return HttpConfiguration.getBuilder();
    }

    private final Retrofit mRetrofit;

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * 使用OkHttpClient
     */
    public ApiRetrofit(String urlOrigin) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (getBuilder().getAuthenticator() != null) {
            builder.authenticator(getBuilder().getAuthenticator());
        }
        // The logging interceptor is attached only in debug mode, and as a network interceptor it
        // sees each request as actually sent.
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
        // Configured interceptors are added as application interceptors in list order; a null list
        // adds none.
        if (getBuilder().getInterceptorList() != null) {
            for (Interceptor interceptor : getBuilder().getInterceptorList()) {
                builder.addInterceptor(interceptor);
            }
        }

        // 添加 Okhttp 拦截器
        builder.addNetworkInterceptor(new NetInterceptor());

        // The certificate is looked up by the exact base URL string, so a URL that differs only by
        // a trailing slash will not match; a missing key or an empty path leaves OkHttp's default
        // trust settings.
        Map<String, String> cer = getBuilder().getCerMap();
        if (cer != null && cer.containsKey(urlOrigin) && !(TextUtils.isEmpty(cer.get(urlOrigin)))) {
            String path = cer.get(urlOrigin);
            final InputStream inputStream;
            try {
                AssetManager assets = getBuilder().getContext().getResources().getAssets();
                inputStream = assets.open(path);
                SSLFactory sslFactory = new SSLFactory();
                X509TrustManager trustManager = sslFactory.getX509TrustManager(inputStream);
                // The asset stream becomes a trust manager, and that same trust manager is handed
                // to OkHttp together with the socket factory built from it.
                builder.sslSocketFactory(sslFactory.getSSLSocketFactory(trustManager), trustManager);
            } catch (IOException e) {
                // If opening the asset throws, the error is only printed and the client is built
                // without the custom certificate.
                e.printStackTrace();
            }
        }
        // The empty-body converter is registered before Gson, so it sees each response first and
        // passes non-empty bodies on to Gson.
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
    private static HashMap<String, ApiRetrofit> apiRetrofitManagers = new HashMap<>();

    /**
     * 按基础地址缓存 ApiRetrofit，同一地址只创建一次
     */
    public static ApiRetrofit getInstance(int type) {
        // 获取配置中的 url
        String baseUrl = HttpConfiguration.getBuilder().getHost().getBaseServerUrl(type);
        // A hit returns at once; a miss is checked again inside the lock, so two threads asking
        // for the same URL create only one instance.
        ApiRetrofit apiRetrofit = apiRetrofitManagers.get(baseUrl);
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                apiRetrofit = apiRetrofitManagers.get(baseUrl);
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit(baseUrl);
                    apiRetrofitManagers.put(baseUrl, apiRetrofit);
                }
            }
        }
        return apiRetrofit;
    }

    /**
     * 获取第一个基础接口
     */
    public static ApiRetrofit getInstance() {
        return getInstance(0);
    }

}
