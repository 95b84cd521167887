package com.iflytek.cloud;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the iFlytek MSC SDK's (not served by any registry) set-up with the app id
 * ("appid=…[,key=value]"). Recognizers can only be made after it.
 */
public class SpeechUtility {

    private static volatile SpeechUtility utility;

    private final Context context;
    private final String appId;

    private SpeechUtility(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        String appId = null;
        if (!TextUtils.isEmpty(params)) {
            for (String pair : params.split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "appid".equals(kv[0].trim())) {
                    appId = kv[1].trim();
                }
            }
        }
        if (context == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        utility = new SpeechUtility(context.getApplicationContext(), appId);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
