package io.heart.http;

/**
 * @Description: 判断错误
 * @Package 包名: io.heart.http
 * @Name 项目名称: HeartUtils
 */

public interface INetExceptionHandler {
    /**
     * Unauthorised
     */
    public static final int UNAUTHORIZED = 401;

    /**
     * Forbidden
     */
    public static final int FORBIDDEN = 403;

    /**
     * Not Found
     */
    public static final int NOT_FOUND = 404;

    /**
     * Request Time Out
     */
    public static final int REQUEST_TIMEOUT = 408;


    /**
     * Internal Server Error
     */
    public static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * Bad Gateway
     */
    public static final int BAD_GATEWAY = 502;

    /**
     * Service Unavailable
     */
    public static final int SERVICE_UNAVAILABLE = 503;
    /**
     * Gateway Time Out
     */
    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * Maps any failure to an HttpException; the status constants above name the HTTP codes an
     * implementation may check.
     */
    public HttpException handleException(Throwable e);
}
