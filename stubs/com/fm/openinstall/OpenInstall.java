package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

/**
 * Stand-in for the OpenInstall SDK (jar download only, not served by any registry). The real SDK
 * resolves a wake-up link through OpenInstall's server; here there is none, so the data is read
 * from the link itself: channelCode gives the channel and the other query parameters become the
 * bound data as a JSON object. An intent without a link (or with an empty one) is no wake-up.
 */
public class OpenInstall {

    private static final String TAG = "OpenInstall";
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * True when the intent carries wake-up data; the adapter then gets it on the main thread.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (appContext == null) {
            Log.w(TAG, "getWakeUp before init");
        }
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || adapter == null) {
            return false;
        }
        AppData data = new AppData();
        JSONObject bind = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                if ("channelCode".equals(name)) {
                    data.setChannel(uri.getQueryParameter(name));
                } else {
                    bind.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "bad wake-up link " + uri, e);
            return false;
        }
        if (bind.length() > 0) {
            data.setData(bind.toString());
        }
        if (data.isEmpty()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(data));
        return true;
    }
}
