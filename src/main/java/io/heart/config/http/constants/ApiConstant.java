/*
 * Implements IHost by mapping Host type constants to base URLs for the HTTP layer.
 * getConfiguredHostUrl picks the production or debug URL set according to isDebug, and
 * onThisMachine can then redirect the result to a local server. Because isDebug returns false,
 * only the production set is reached.
 */
package io.heart.config.http.constants;

import io.heart.http.IHost;

/**
 * 请求地址集中配置类
 */
public class ApiConstant implements IHost {


    @Override
    public String getBaseServerUrl(@Host int host) {
        // Delegates to the static method so instance callers and static callers such as
        // TokenAuthenticator get the same URL.
        return getHostUrl(host);

    }

    /**
     * 获取url
     *
     * @param host
     * @return
     */
    public static String getHostUrl(int host) {
        return onThisMachine(getConfiguredHostUrl(host));
    }

    /**
     * With the system property speak.api.host (host:port) set, a base URL points at that server on
     * this machine, path kept; without it the URL stays as it is.
     */
    public static String onThisMachine(String url) {
        String local = System.getProperty("speak.api.host");
        return local == null ? url : url.replaceFirst("^https?://[^/]+", "http://" + local);
    }

    private static String getConfiguredHostUrl(int host) {
        //线上环境
        if (!isDebug()) {
            // USER shares the APP base URL, TEST resolves the same way in both environments, and
            // unknown ints fall back to APP.
            switch (host) {
                case Host.TEST:
                    return TEST();
                case Host.APP:
                case Host.USER:
                    return APP();
                case Host.UPLOAD:
                    return UPLOAD();
                case Host.H5:
                    return H5();
                default:
                    return APP();
            }
        } else {

            switch (host) {
                case Host.TEST:
                    return TEST();
                case Host.APP:
                case Host.USER:
                    return APP_DEBUG();
                case Host.UPLOAD:
                    return UPLOAD_DEBUG();
                case Host.H5:
                    return H5_DEBUG();
                default:
                    return APP_DEBUG();
            }
        }
    }


    /**
     * 是否是测试环境
     *
     * @return true测试环境，false线上环境
     */
    public static boolean isDebug() {
        // IHostStatic also reads this flag, so it selects the environment for both URL sources.
        return false;
    }

    /**
     * 测试地址
     *
     * @return
     */
    public static String TEST() {
        return "http://203.0.113.20:8000/mock/26/api/";
    }

    /**
     * 上传地址
     *
     * @return
     */
    public static String UPLOAD() {
        return "http://api.service.example/api/";
    }

    /**
     * 上传地址测试环境
     *
     * @return
     */
    public static String UPLOAD_DEBUG() {
        return "http://203.0.113.10:9060/api/";
    }

    /**
     * 默认服务器地址
     *
     * @return
     */
    public static String APP() {
        return "http://203.0.113.10:8071/api/";
    }

    /**
     * 默认服务器地址测试环境
     *
     * @return
     */
    public static String APP_DEBUG() {
        return "http://203.0.113.10:8070/api/";
    }

    /**
     * 活动页
     * @return
     */
    public static String H5() {
        return "http://h5.service.example/";
    }


    /**
     * 活动页测试
     * @return */
    public static String H5_DEBUG() {
        return "http://h5test.service.example/";
    }

}
