/*
 * Stores the set of ignored update versions and the last update-notification time through
 * PreUtils, resolving the context from ActivityManager.get() on every call. When no context is
 * available, reads fall back to an empty set or 0 and writes are dropped without notice.
 */
package io.heart.kit_update.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class UpdatePreference {
    private static final String NOTIFITE_TIME="notifite_time";

    /**
     * 获取忽略版本
     */
    public static Set<String> getIgnoreVersions(){
        Context context=getContext();
        if(context!=null){
           return PreUtils.getStringSet(context,"ignoreVersions",new HashSet<>());
        }
        return new HashSet<>();
    }

    /**
     * 存储忽略版本集合
     */
    public static void saveIgnoreVersion(long toIgnore){
        // copy: the set returned by SharedPreferences must not be modified
        Set<String> set=new HashSet<>(getIgnoreVersions());

        // Versions are kept as decimal strings, e.g. 205 becomes "205"; a version already in the
        // set causes no write at all.
        if(!set.contains(String.valueOf(toIgnore))){
            set.add(String.valueOf(toIgnore));
            Context context=getContext();
            if(context!=null){
                PreUtils.putStringSet(context,"ignoreVersions",set);
            }
        }
    }

    public static void setUpdateNotifiteTime(){
        Context context=getContext();
        if(context!=null){
            PreUtils.putLong(context,NOTIFITE_TIME,System.currentTimeMillis());
        }
    }
    public static long getUpdateNotifiteTime(){
        Context context=getContext();
        if(context!=null){
            // A result of 0 means no time was recorded, since stored values are
            // System.currentTimeMillis timestamps.
            return PreUtils.getLong(context,NOTIFITE_TIME,0);
        }
        return 0;
    }

    private static Context getContext(){
        if(ActivityManager.get()!=null&& ActivityManager.get().getApplicationContext()!=null){
            return ActivityManager.get().getApplicationContext();
        }
        return null;
    }



}
