/*
 * Translates system broadcasts into HeadsetPlugListener calls. When one kind of headset
 * disconnects, the other kind is checked so the listener gets a combined state. As the call sites
 * pass them, onHeadsetPlug's first argument says whether any headset is on and its second says
 * whether it is Bluetooth. Nothing is delivered until setListener supplies a listener, and each
 * broadcast is handled on its own with no stored state.
 */
package com.fenvenix.modulemain.receiver;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvenix.modulemain.listener.HeadsetPlugListener;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.socks.library.KLog;

/**
 * Turns system broadcasts into HeadsetPlugListener calls: a wired or Bluetooth headset (headset or
 * A2DP profile) connecting or going away, the screen turning on / off / being unlocked, and the
 * network switching to a connection that is not Wi-Fi. When one headset goes away while another
 * is still connected, the headset counts as still plugged.
 */
public class BlueToothBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BlueTooth";
    /**
     * These actions are written out as literal strings. They arrive only if the receiver's
     * registration filter lists them.
     */
    private static final String ACTION_HEADSET_STATE = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
    private static final String ACTION_A2DP_STATE = "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED";
    private static final String ACTION_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE";

    private HeadsetPlugListener listener;

    public void setListener(HeadsetPlugListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before setListener is dropped, not queued.
        if (intent == null || intent.getAction() == null || listener == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_HEADSET_STATE:
            case ACTION_A2DP_STATE: {
                // A missing extra counts as disconnected. Intermediate states such as connecting
                // or disconnecting match neither branch and notify nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                KLog.e(TAG, "蓝牙耳机状态:" + state);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    listener.onHeadsetPlug(true, true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    // When a Bluetooth headset drops, the wired state decides the result: a wired
                    // headset still plugged in gives (true, false).
                    listener.onHeadsetPlug(wiredHeadsetOn(context), false);
                }
                break;
            }
            case Intent.ACTION_HEADSET_PLUG: {
                // A sticky broadcast: the last state is also delivered right after registering.
                int state = intent.getIntExtra("state", 0);
                KLog.e(TAG, "有线耳机状态:" + state);
                // Any state other than 1 counts as unplugged, including a missing extra that
                // defaults to 0. The Bluetooth state is then reported for both arguments.
                if (state == 1) {
                    listener.onHeadsetPlug(true, false);
                } else {
                    boolean bluetooth = bluetoothHeadsetOn();
                    listener.onHeadsetPlug(bluetooth, bluetooth);
                }
                break;
            }
            case Intent.ACTION_SCREEN_ON:
            // Unlocking is reported the same way as the screen turning on, so onScreenOn(true) can
            // arrive twice in a row.
            case Intent.ACTION_USER_PRESENT:
                listener.onScreenOn(true);
                break;
            case Intent.ACTION_SCREEN_OFF:
                listener.onScreenOn(false);
                break;
            case ACTION_CONNECTIVITY:
                // Only a connected non-Wi-Fi network notifies. Losing all connectivity or joining
                // Wi-Fi is silent.
                if (onNonWifiNetwork(context)) {
                    listener.onNetWorkChange();
                }
                break;
            default:
                break;
        }
    }

    private static boolean wiredHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    private static boolean bluetoothHeadsetOn() {
        try {
            return BlueToothUtil.getBlueToothState();
        } catch (RuntimeException e) {
            // No Bluetooth adapter on this device.
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean onNonWifiNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }
}
