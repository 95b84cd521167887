/*
 * OkHttp interceptor that lets every request proceed unchanged and, only for a FORBIDDEN status,
 * posts an ErrorBody event on the default EventBus before returning the response.
 */
package io.heart.config.http.interceptor;

import com.google.gson.Gson;

import io.heart.config.http.model.ErrorBody;
import io.heart.http.INetExceptionHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * A 403 answer means the account is banned: its error body is posted on the EventBus, where the
 * main screen signs the user out. The answer itself goes on to the caller unchanged.
 */
public class ForbiddenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == INetExceptionHandler.FORBIDDEN) {
            ErrorBody errorBody = null;
            try {
                // peekBody copies the body without consuming it, so the caller can still read the
                // full response afterwards.
                errorBody = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), ErrorBody.class);
            } catch (RuntimeException e) {
                // not JSON: the ban is still reported, without the server's message
            }
            // A null parse result, as from an empty body, also falls back to an ErrorBody built
            // from the HTTP status message.
            EventBus.getDefault().post(errorBody != null ? errorBody : new ErrorBody(response.message()));
        }
        return response;
    }
}
