/*
 * Builds the update-check URL from the app host, the installed version name and platform code 1.
 */
package io.heart.update;

import android.content.Context;

import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.constants.Host;
import io.heart.kit.utils.SystemUtil;

import java.util.Locale;

public class UpdateUrlConf {
    public static String getUpdateUrl(Context context){
         KLog.e("update","升级接口参数"+ SystemUtil.getApkVersionName(context));
        // The host string must end with a slash; version 1.2.0 gives the host followed by
        // user/common/appVersion?version=1.2.0&plat=1.
        return String.format(Locale.CHINA,"%suser/common/appVersion?version=%s&plat=%d", ApiConstant.getHostUrl(Host.APP),
                SystemUtil.getApkVersionName(context), 1);

    }
}
