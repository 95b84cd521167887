/*
 * OkHttp calls this Authenticator when a response challenges for credentials. It reads the
 * response body as a BaseResponse and passes it to every registered listener unless the URL is the
 * follow-info endpoint. It then always throws DataRuntimeException carrying the response message,
 * so it never returns a retry request; HttpExceptionHandler later maps that exception to code 433.
 */
package io.heart.config.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.constants.Host;
import io.heart.config.http.exception.DataRuntimeException;
import io.heart.http.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * token验证
 */
public class TokenAuthenticator implements Authenticator {

    /**
     * Listeners are held in one static list shared by every instance, and the shown code never
     * removes them.
     */
    private static List<ITokenListener> iTokenListeners = new ArrayList<>();

    public static void addTokenListener(ITokenListener iTokenListener) {
        iTokenListeners.add(iTokenListener);
    }

    /**
     * token回收
     */
    public interface ITokenListener {
        void refresh(BaseResponse token);
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String url = response.request().url().toString();
        //进行token拦截
        BaseResponse tokenResponse;
        if (response.body() != null) {
            try {
                // The body can only be read once here; when it is unreadable or not valid JSON, an
                // empty BaseResponse with a blank message is used instead.
                tokenResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
            } catch (Exception e) {
                tokenResponse = new BaseResponse();
                tokenResponse.setMsg("");
            }
        } else {
            tokenResponse = new BaseResponse();
            tokenResponse.setMsg("");
        }
        if (!isIgnoreUrl(url)) {
            for (ITokenListener iTokenListener : iTokenListeners) {
                iTokenListener.refresh(tokenResponse);
            }
        }

        // Throwing rather than returning null stops OkHttp from retrying and sends the server's
        // message to the caller.
        throw new DataRuntimeException(tokenResponse.getMsg());
    }

    private boolean isIgnoreUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String followInfoUrl = ApiConstant.getHostUrl(Host.USER) + "v1/follow/info";
        if (url.contains(followInfoUrl)) {
            KLog.d("李明401" + url);
            return true;
        } else {
            return false;
        }
    }

}
