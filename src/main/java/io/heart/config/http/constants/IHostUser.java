/*
 * Builds HTTPS base URLs for the user center and avatar server, production and beta, by prefixing
 * a subdomain to ApiHost.HOST.
 */
package io.heart.config.http.constants;

public interface IHostUser {

    /**
     * 用户中心地址
     *
     * @return
     */
    public static String USER() {
        return "https://ucenter." + ApiHost.HOST + "/";
    }

    /**
     * 用户中心地址测试
     *
     * @return
     */
    public static  String USER_DEBUG() {
        return "https://beta-ucenter." +ApiHost.HOST + "/";
    }

    /**
     * 用户头像地址
     * @return
     */
    public static String USER_AVATAR() {
        return "https://show." + ApiHost.HOST + "/";
    }

    public static String USER_AVATAR_DEBUG() {
        // Unlike the other three, this URL has no trailing slash.
        return "https://beta-show." +ApiHost.HOST;
    }






}
