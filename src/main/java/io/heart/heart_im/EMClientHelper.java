/*
 * Process-wide wrapper around the EMClient SDK: getInstance lazily creates one helper, init starts
 * the SDK without auto-login and registers EMClientListener, and isConnected forwards the SDK's
 * connection state.
 */
package io.heart.heart_im;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.socks.library.KLog;

import io.heart.heart_im.presenter.EMClientListener;

/**
 * Starts the IM SDK once per process and answers whether the IM connection is up.
 */
public class EMClientHelper {

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile EMClientHelper instance;

    public static EMClientHelper getInstance() {
        if (instance == null) {
            synchronized (EMClientHelper.class) {
                if (instance == null) {
                    instance = new EMClientHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Initialises the SDK and registers the message and connection dispatcher; a second call
     * leaves the running SDK as it is.
     */
    public synchronized void init(Application application) {
        // Returning early also keeps EMClientListener from being registered a second time;
        // synchronized stops two first calls from racing past this check.
        if (EMClient.getInstance().isSdkInited()) {
            return;
        }
        EMOptions options = new EMOptions();
        // Login is done by the app (EmClientRepository) once it has a user.
        options.setAutoLogin(false);
        EMClient.getInstance().init(application, options);
        EMClientListener.getInstance().register();
        KLog.e("HeartIM", "IM初始化完成");
    }

    public boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }
}
