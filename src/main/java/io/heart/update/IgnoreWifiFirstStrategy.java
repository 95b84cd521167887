/*
 * Restricts the parent strategy so that the update and download dialogs appear only for updates
 * flagged alert or with isForce() == 1. isShowUpdateDialog stores its argument, and the later
 * checks read that stored update.
 */
package io.heart.update;

import io.heart.kit_update.impl.WifiFirstStrategy;
import io.heart.kit_update.model.Update;

public class IgnoreWifiFirstStrategy extends WifiFirstStrategy {

    /**
     * This field is set only by isShowUpdateDialog. Until that call it is null, and the other two
     * checks then return the parent's answer unchanged.
     */
    private Update mUpdate;
    @Override
    public boolean isShowUpdateDialog(Update update) {
        mUpdate = update;
        if (update.isAlert() || update.isForce() == 1) {
            return super.isShowUpdateDialog(update);
        }
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        if (mUpdate != null){
            if (mUpdate.isAlert() || mUpdate.isForce() == 1) {
                return super.isShowDownloadDialog();
            }
        }else {
            return super.isShowDownloadDialog();
        }

        return false;
    }

    @Override
    public boolean isAutoInstall() {
        if (mUpdate != null){
            if (mUpdate.isAlert() || mUpdate.isForce() == 1) {
                return super.isShowDownloadDialog();
            }
        }else {
            return super.isShowDownloadDialog();
        }

        return false;

    }
}
