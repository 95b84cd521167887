/*
 * Acts as the check worker's callback and moves every event onto the main looper before the app or
 * its UI sees it. Each event reads the builder's check callback when it is delivered, so a
 * callback set after check() still gets later events. A found update goes first to the update
 * listener, then to the check callback, then to the check notifier, which shows its dialog on the
 * top activity or starts the download directly. An exception thrown while an event is handled
 * becomes an onCheckError on that same callback.
 */
package io.heart.kit_update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.heart.kit_update.base.CheckCallback;
import io.heart.kit_update.base.CheckNotifier;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.L;
import io.heart.kit_update.util.SafeDialogHandle;
import io.heart.kit_update.util.Utils;

/**
 * Takes a check's events from the worker thread to the main thread, passes them to the builder's
 * check callback and, for a found update, tells the update listener and asks the user through the
 * check notifier, or starts the download when there is no activity to ask on or the strategy
 * shows no dialog.
 */
final class CheckFlow implements CheckCallback {

    /**
     * Static and shared by all instances; posting here puts every callback on the main thread,
     * whichever worker thread reported the event.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UpdateBuilder builder;

    CheckFlow(UpdateBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCheckStart() {
        post(callback -> callback.onCheckStart());
    }

    @Override
    public void hasUpdate(Update update) {
        MAIN.post(() -> {
            try {
                if (builder.getUpdateListener() != null) {
                    builder.getUpdateListener().needUpdate(update);
                }
                CheckCallback callback = builder.getCheckCallback();
                if (callback != null) {
                    callback.hasUpdate(update);
                }
                CheckNotifier notifier = builder.getCheckNotifier();
                // The notifier's builder and update must be set before create or
                // sendDownloadRequest, because both of them read these values.
                notifier.setBuilder(builder);
                notifier.setUpdate(update);
                Activity activity = ActivityManager.get().topActivity();
                // A null or unusable top activity and a strategy that wants no dialog both fall
                // through to downloading at once.
                if (Utils.isValid(activity) && builder.getUpdateStrategy().isShowUpdateDialog(update)) {
                    SafeDialogHandle.safeShowDialog(notifier.create(activity));
                } else {
                    notifier.sendDownloadRequest();
                }
            } catch (Throwable t) {
                // Also catches failures in the listener, the callback and the dialog, so they
                // reach onCheckError instead of escaping on the main thread.
                deliverError(t);
            }
        });
    }

    @Override
    public void noUpdate() {
        post(callback -> callback.noUpdate());
    }

    @Override
    public void onCheckError(Throwable t) {
        // Does not go through post, so the error is still logged when no check callback is set.
        MAIN.post(() -> deliverError(t));
    }

    @Override
    public void onUserCancel() {
        post(callback -> callback.onUserCancel());
    }

    @Override
    public void onCheckIgnore(Update update) {
        post(callback -> callback.onCheckIgnore(update));
    }

    private void post(Event event) {
        MAIN.post(() -> {
            CheckCallback callback = builder.getCheckCallback();
            // With no check callback set, these events are dropped.
            if (callback == null) {
                return;
            }
            try {
                event.send(callback);
            } catch (Throwable t) {
                deliverError(t);
            }
        });
    }

    private void deliverError(Throwable t) {
        L.e(t, "update check");
        CheckCallback callback = builder.getCheckCallback();
        if (callback == null) {
            return;
        }
        try {
            // A throw from onCheckError itself is only logged, because passing it back through
            // deliverError would loop.
            callback.onCheckError(t);
        } catch (Throwable e) {
            L.e(e, "check callback failed on an error");
        }
    }

    private interface Event {
        void send(CheckCallback callback);
    }
}
