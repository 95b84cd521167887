package io.heart.http;

/**
 * @Description: 获取 Host
 * @Package 包名: io.heart.http
 * @Name 项目名称: HeartUtils
 */

@Deprecated
public interface IHost {
    /**
     * 获取 Retrofit 的基础接口参数
     *
     * @param type >0 的时候必须要用
     */
    String getBaseServerUrl(int type);
}
