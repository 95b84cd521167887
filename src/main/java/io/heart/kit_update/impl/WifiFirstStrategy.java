/*
 * Chooses, for each update, which dialogs appear and whether the install is automatic, based on
 * the network type cached in a field that the three callbacks share.
 */
package io.heart.kit_update.impl;

import io.heart.kit_update.base.UpdateStrategy;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.Utils;

/**
 * On Wi-Fi an update is downloaded at once in the background and the user is asked only before
 * the install; on any other network the user is asked first, sees the download, and the APK is
 * installed as soon as it is there. The network is looked at once per update, when it is found.
 */
public class WifiFirstStrategy extends UpdateStrategy {

    private boolean isWifi;

    @Override
    public boolean isShowUpdateDialog(Update update) {
        // This must run before the other two callbacks for each update; until it does, isWifi is
        // false and both of them return true. Having no application context also counts as not
        // being on Wi-Fi.
        isWifi = Utils.isConnectedByWifi(ActivityManager.get().getApplicationContext());
        return !isWifi;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return !isWifi;
    }

    @Override
    public boolean isAutoInstall() {
        return !isWifi;
    }
}
