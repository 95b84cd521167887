package io.heart.update;

import android.content.Context;

import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.kit.utils.SystemUtil;

import java.util.Locale;

public class UpdateUrlConf {
    /**
     * 升级接口的主机地址
     */
    private static final String updateUrl = ApiConstant.getHostUrl(0);
    public static String getUpdateUrl(Context context){
         KLog.e("update","升级接口参数"+ SystemUtil.getApkVersionName(context));
        // Example: host "H/" and version 1.2.0 give
        // "H/user/common/appVersion?version=1.2.0&plat=1".
        return String.format(Locale.CHINA,"%suser/common/appVersion?version=%s&plat=%d", updateUrl,
                SystemUtil.getApkVersionName(context), 1);

    }
}
