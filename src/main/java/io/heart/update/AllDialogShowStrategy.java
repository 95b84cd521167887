/*
 * Update strategy that shows both the update and download dialogs for every update, because its
 * flag is always true, and never installs automatically.
 */
package io.heart.update;

import io.heart.kit_update.base.UpdateStrategy;
import io.heart.kit_update.model.Update;

public class AllDialogShowStrategy extends UpdateStrategy {

    private boolean isShowUpdateDialog = true;
    @Override
    public boolean isShowUpdateDialog(Update update) {
        return isShowUpdateDialog;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return isShowUpdateDialog;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }
}
