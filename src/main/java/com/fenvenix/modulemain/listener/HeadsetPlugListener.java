/*
 * Callbacks for headset plugging with a microphone flag, network changes and screen on/off.
 */
package com.fenvenix.modulemain.listener;

public interface HeadsetPlugListener {
    void onHeadsetPlug(boolean isHeadsetPlug, boolean hasMicrophone);
    void onNetWorkChange();
    void onScreenOn(boolean screenOn); // 锁屏操作
}
