/*
 * Converts any error from a request into an HttpException carrying a code and a user-facing
 * message, checking exception types in a fixed order. Retrofit HTTP errors whose status is in
 * HTTPCODE have their JSON body parsed into ErrorBody, which can replace the code, message and
 * extra data. API exceptions keep their own codes, while runtime, connectivity, security, timeout
 * and I/O failures get fixed codes. Errors with a blank message, or mapper-null errors, get a
 * parse-failure message, and everything else goes to the base handler.
 */
package io.heart.config.http.exception;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.heart.config.http.model.ErrorBody;
import io.heart.http.ApiException;
import io.heart.http.HttpConfiguration;
import io.heart.http.HttpException;
import io.heart.http.NetExceptionHandler;
import io.heart.http.UserRuntimeException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Objects;

public class HttpExceptionHandler extends NetExceptionHandler {
    /**
     * 错误码为 400,401,404,409,410,420,422,429 时，按json 类型 解析错误信息
     */
    private static final HashSet<Integer> HTTPCODE = new HashSet<>();

    static {
        HTTPCODE.add(400);
        HTTPCODE.add(401);
        HTTPCODE.add(404);
        HTTPCODE.add(409);
        HTTPCODE.add(422);
        HTTPCODE.add(429);
        HTTPCODE.add(410);
        HTTPCODE.add(420);
    }



    /**
     * 客户端错误码：
     * 422，423，由服务器定义
     * 1006：请求超时
     * 9999：网络请求错误
     */

    public static final int USER_DEFINE_THIRD_BIND_PHONE = 20001;//需要绑定手机
    public static final int USER_DEFINE_ERROR_FORBIDDEN = 10031;

    public static final int SER_DEFINE_ERROR_422 = 422;
    public static final int SER_DEFINE_ERROR_423 = 423;

    /**
     * 游戏相关
     */
    public static final int GAME_KILLER_FORBIDEN = 43000;

    /**
     * Shared code for DataRuntimeException, other I/O failures and unparseable data.
     */
    public static final int USER_EXCEPTION = 433;//特殊处理的Code


    @Override
    public HttpException handleException(Throwable e) {
        // Created up front around the original cause; each branch below fills in the code and
        // message before returning it.
        HttpException exception = new HttpException(e);

        //异常类型处理
        //retrofit2
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            // The HTTP status is set first so it survives a parse failure. For example, a 404 with
            // an unreadable body returns code 404 with the fallback message.
            exception.setCode(httpException.code());

            if (HTTPCODE.contains(httpException.code())) {
                try {
                    Gson gson = new Gson();
                    // requireNonNull throws when the error body is missing, and the catch below
                    // turns that into the fallback message.
                    ErrorBody errorBody = gson.fromJson(Objects.requireNonNull(httpException.response().errorBody()).string(), ErrorBody.class);
                    if (errorBody == null || TextUtils.isEmpty(errorBody.getErrorMessage())) {
                        exception.setMessage("\u670d\u52a1\u5668\u51fa\u4e86\u70b9\u5c0f\u5dee");
                    } else {
                        // The server's own error code replaces the HTTP status, and extra is
                        // preferred over extraData.
                        exception.setCode(errorBody.getErrorCode());
                        exception.setMessage(errorBody.getErrorMessage());
                        if (errorBody.getExtra() != null) {
                            exception.setExtraData(errorBody.getExtra());
                        } else {
                            exception.setExtraData(errorBody.getExtraData());
                        }
                    }
                } catch (Exception e1) {
                    exception.setMessage("\u670d\u52a1\u5668\u51fa\u4e86\u70b9\u5c0f\u5dee");
                }
                return exception;
            }
        } else if (e instanceof ApiException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                exception.setMessage(e.getMessage());
            } else {
                exception.setMessage("\u670d\u52a1\u5668\u51fa\u4e86\u70b9\u5c0f\u5dee");
            }
            exception.setCode(((ApiException) e).getCode());
            return exception;
        } else if (e instanceof ExtraApiException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                exception.setMessage(e.getMessage());
            } else {
                exception.setMessage("\u670d\u52a1\u5668\u51fa\u4e86\u70b9\u5c0f\u5dee");
            }
            ExtraApiException extraApiException = (ExtraApiException) e;
            exception.setCode(extraApiException.getCode());
            // This branch prefers extra_data over extra, the reverse of the ErrorBody branch
            // above.
            if (extraApiException.getExtra_data() != null) {
                exception.setExtraData(extraApiException.getExtra_data());
            } else {
                exception.setExtraData(extraApiException.getExtra());
            }

            return exception;
        } else if (e instanceof UserRuntimeException) {
            exception.setCode(SER_DEFINE_ERROR_422);
            // The message is copied as it is, with no fallback, so it can be null or blank.
            exception.message = e.getMessage();
            return exception;
        } else if (e instanceof DataRuntimeException) {
            // This also covers the exception TokenAuthenticator throws on authentication
            // challenges.
            exception.setCode(USER_EXCEPTION);
            exception.message = e.getMessage();
            return exception;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            exception.setCode(9999);
            exception.message = "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
            return exception;
        } else if (e instanceof GeneralSecurityException) {
            exception.setCode(9999);
            exception.message = "General";
            return exception;
        } else if (e instanceof SocketTimeoutException) {
            exception.setCode(1006);
            exception.setMessage("\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            return exception;
        } else if (e instanceof IOException) {
            exception.setCode(USER_EXCEPTION);
            exception.setMessage("\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            return exception;
        } else if (TextUtils.isEmpty(e.getMessage()) || ((e instanceof NullPointerException) && e.getMessage().contains("The mapper function returned a null value"))) {
            // The message depends on the debug flag passed to the HttpConfiguration builder, which
            // HttpApplicationDelegate sets to false.
            if (HttpConfiguration.getBuilder().isDebug()) {
                exception.setMessage("\u89e3\u6790\u5931\u8d25");
            } else {
                exception.setMessage("\u6570\u636e\u5305\u542b\u975e\u6cd5\u6570\u636e");
            }
            exception.setCode(USER_EXCEPTION);
            return exception;
        }

        return super.handleException(e);
    }

}
