/*
 * Returns complete endpoint URLs for the resource configuration and the tab list, switching to a
 * debug address when ApiConstant.isDebug is true. These URLs bypass getHostUrl, so the
 * speak.api.host rewrite never applies to them.
 */
package io.heart.config.http.constants;

public interface IHostStatic {


    public static String RESOURCE() {
        if (ApiConstant.isDebug()) {
            return RESOURCE_DEBUG();
        }
        return "http://api.service.example/api/user/common/getConfig";
    }

    //动态配置接口
    public static String DynamicController() {
        if (ApiConstant.isDebug()) {
            return DynamicController_DEBUG();
        }
        return "http://api.service.example/api/user/tab/getList";
    }

    /**
     * 测试环境配置接口
     *
     * @return
     */
    public static String DynamicController_DEBUG() {
        return "http://203.0.113.10:9060/api/user/tab/getList";
    }

    /**
     * 调资源配置接口deBUG
     *
     * @return
     */
    public static String RESOURCE_DEBUG() {
        return "http://203.0.113.10:9060/api/user/common/getConfig";
    }

}
