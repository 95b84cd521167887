/*
 * Sits between the update library and the app's own check callback: each check event is first
 * broadcast as an UpdateEvent string on the default EventBus, then forwarded to the callback the
 * builder held when setBuilder ran. Failures while forwarding go to onCheckError, which posts a
 * cancel event and only prints its own failures, so errors cannot loop. When an update exists, it
 * also chooses between showing the notifier's dialog and starting the download directly.
 */
package io.heart.update;

import android.app.Activity;

import io.heart.kit_update.UpdateBuilder;
import io.heart.kit_update.base.CheckCallback;
import io.heart.kit_update.base.CheckNotifier;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.SafeDialogHandle;
import io.heart.kit_update.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class ToastCheckBackImpl implements CheckCallback {
    private UpdateBuilder builder;
    private CheckCallback callback;

    /**
     * Must run before the callbacks fire; hasUpdate needs the builder, and without one it ends in
     * onCheckError.
     */
    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
        this.callback = builder.getCheckCallback();
    }

    @Override
    public void onCheckStart() {
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_START);
        try {
            if (callback != null)
                callback.onCheckStart();
        } catch (Throwable e) {
            onCheckError(e);
        }
    }
    @Override
    public void hasUpdate(Update update) {
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_UPDATE);
        try {
            if (callback != null) {
                callback.hasUpdate(update);
            }
            CheckNotifier notifier = builder.getCheckNotifier();
            notifier.setBuilder(builder);
            notifier.setUpdate(update);
            Activity activity = ActivityManager.get().topActivity();
            // The dialog needs a live top activity and a strategy that allows it; otherwise the
            // notifier requests the download without asking the user.
            if (Utils.isValid(activity) && builder.getUpdateStrategy().isShowUpdateDialog(update)) {
                SafeDialogHandle.safeShowDialog(notifier.create(activity));
            } else {
                notifier.sendDownloadRequest();
            }
        } catch (Throwable e) {
            onCheckError(e);
        }
    }

    @Override
    public void noUpdate() {
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_NO_UPDATE);
        try {
            if (callback != null)
                callback.noUpdate();
        } catch (Throwable e) {
            onCheckError(e);
        }
    }

    @Override
    public void onCheckError(Throwable t) {
        // Errors share the cancel action with onUserCancel, so EventBus listeners cannot tell the
        // two apart.
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_CANCEL);
        try {
            if (callback != null)
                callback.onCheckError(t);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onUserCancel() {
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_CANCEL);
        try {
            if (callback != null)
                callback.onUserCancel();
        } catch (Throwable e) {
            onCheckError(e);
        }
    }

    @Override
    public void onCheckIgnore(Update update) {
        EventBus.getDefault().post(UpdateEvent.ACTION_UPDATE_IGNORE);
        try {
            if (callback != null)
                callback.onCheckIgnore(update);
        } catch (Throwable e) {
            onCheckError(e);
        }
    }
}
