/*
 * init registers one receiver for connectivity broadcasts on the application. Each broadcast makes
 * it ask ConnectivityManager for the active network and log whether that network is connected.
 */
package io.heart.kit.base.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.socks.library.KLog;

/**
 * Watches the device's connectivity from init on and logs each change.
 */
public class NetWorkMonitorManager {

    private static final NetWorkMonitorManager INSTANCE = new NetWorkMonitorManager();
    private Application application;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.d("network", "connected: " + readConnected());
        }
    };

    public static NetWorkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // A second init is ignored, so the receiver is registered at most once and the first
        // application is the one kept.
        if (this.application != null) {
            return;
        }
        this.application = application;
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean readConnected() {
        // Uses the application stored by init, which is always set before the receiver is
        // registered.
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or no ConnectivityManager, counts as disconnected.
        return info != null && info.isConnected();
    }
}
