/*
 * Reports whether a headset is connected, checking the Bluetooth headset profile first and falling
 * back to the wired-headset state from AudioManager. Each check logs its result and returns a
 * boolean.
 */
package com.fenvenix.modulemain.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class BlueToothUtil {

    private static final String TAG = "BlueToothUtil";

    public static boolean getHeadsetConnectionStatus(Context context) {
        boolean isOn = false;
        // The wired check runs only when Bluetooth reports no connected headset.
        if (getBlueToothState()) {
            isOn = true;
        } else if (getWiredHeadset(context)) {
            isOn = true;
        }
        return isOn;
    }

    /**
     * 检查蓝牙耳机
     */
    public static boolean getBlueToothState() {
        boolean isOn = false;
        // 检测是否连接有蓝牙设备
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //代表耳机已连接
        if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            Log.e(TAG, "蓝牙耳机：蓝牙设备已连接，声音内放，从蓝牙设备输出");
            isOn = true;
        } else if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 0) {
            Log.e(TAG, "蓝牙耳机：蓝牙设备未连接，声音外放，1");
            isOn = false;
        } else {
            Log.e(TAG, "蓝牙耳机：蓝牙设备未连接，声音外放，2");
            isOn = false;
        }

        return isOn;
    }

    /**
     * 检查有线耳机
     */
    public static boolean getWiredHeadset(Context context) {
        boolean isOn = false;
        // The context is needed only to reach the audio service.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            Log.e(TAG, "有线耳机已连接，声音内放，从耳机输出");
            isOn = true;
        } else {
            Log.e(TAG, "有线耳机未连接，声音外放");
            isOn = false;
        }

        return isOn;
    }


}
