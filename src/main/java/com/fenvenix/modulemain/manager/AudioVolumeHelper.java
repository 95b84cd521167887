/*
 * Turns an Agora volume report into a map from speaker id to volume. The local user, reported with
 * uid 0, is keyed by the given local id, and any other user is keyed by the decimal form of its
 * uid.
 */
package com.fenvenix.modulemain.manager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

public class AudioVolumeHelper {

    /**
     * One map is reused and cleared on each call, so a map returned earlier changes when the
     * method is called again or destroy runs.
     */
    private static HashMap<String,Integer> mVoluemsMap;

    public static HashMap<String,Integer> possessVolume(String localMediaId,IRtcEngineEventHandler.AudioVolumeInfo[] speakers){
        if (mVoluemsMap == null){
            mVoluemsMap = new HashMap<>();
        }else {
            mVoluemsMap.clear();
        }
        if (speakers == null || speakers.length <= 0){
            return mVoluemsMap;
        }else {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers){
                if (info.uid == 0){
                    mVoluemsMap.put(localMediaId,info.volume);
                }else {
                    mVoluemsMap.put(String.valueOf(info.uid),info.volume);
                }
            }
        }
        return mVoluemsMap;
    }

    public static void destroy(){
        if (mVoluemsMap != null){
            mVoluemsMap.clear();
        }
    }
}
