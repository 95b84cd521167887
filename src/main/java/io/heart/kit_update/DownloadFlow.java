/*
 * Drives one download for one update and is itself the callback the download worker reports to.
 * start picks the target file, builds the progress UI when the strategy, the notifier and the
 * activity all allow it, and then either goes straight to completion for a file that is already
 * good or hands the worker to the builder's executor. Each event is posted to the main thread and
 * sent to both the builder's download callback and the progress UI. Completion and error both
 * clear the builder's downloading flag, which download() set, so another download can start.
 */
package io.heart.kit_update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.heart.kit_update.base.DownloadCallback;
import io.heart.kit_update.base.DownloadNotifier;
import io.heart.kit_update.base.DownloadWorker;
import io.heart.kit_update.base.FileChecker;
import io.heart.kit_update.base.InstallNotifier;
import io.heart.kit_update.base.UpdateStrategy;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.L;
import io.heart.kit_update.util.SafeDialogHandle;
import io.heart.kit_update.util.Utils;

import java.io.File;

/**
 * One APK download: picks the file, skips the download when a good file is already there, runs the
 * download worker, and takes its events to the main thread, to the builder's download callback and
 * to the download UI the strategy asks for. A finished APK is checked, then installed at once or
 * offered through the install notifier, as the strategy says.
 */
final class DownloadFlow implements DownloadCallback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UpdateBuilder builder;
    private final Update update;
    /**
     * Null when no progress UI was made; it is written in start before any event is posted and is
     * then read only on the main thread.
     */
    private DownloadCallback progressUi;

    DownloadFlow(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    void start() {
        try {
            UpdateStrategy strategy = builder.getUpdateStrategy();
            boolean showProgress = strategy.isShowDownloadDialog();
            // A download with no progress shown goes to the daemon file: showProgress false passes
            // forDaemon true.
            File file = builder.getFileCreator().createFile(update, !showProgress);
            FileChecker checker = builder.getFileChecker();
            checker.attach(update, file);
            Activity activity = ActivityManager.get().topActivity();
            DownloadNotifier notifier = builder.getDownloadNotifier();
            if (showProgress && notifier != null && Utils.isValid(activity)) {
                progressUi = notifier.create(update, activity);
            }
            // The checker must be attached first; a true result skips the worker but still goes
            // through onDownloadComplete, so the flag is cleared and the install step runs.
            if (checker.checkBeforeDownload()) {
                L.d("%s is already downloaded", file);
                onDownloadComplete(file);
                return;
            }
            DownloadWorker worker = builder.newDownloadWorker();
            worker.attach(update.getUrl(), file, this);
            // Reported before execute, so the start event is queued ahead of any progress the
            // worker posts.
            onDownloadStart();
            builder.execute(worker);
        } catch (Throwable t) {
            // Any setup failure, such as a missing download worker class, ends as a download error
            // and releases the downloading flag.
            onDownloadError(t);
        }
    }

    @Override
    public void onDownloadStart() {
        post(callback -> callback.onDownloadStart());
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        post(callback -> callback.onDownloadProgress(current, total));
    }

    @Override
    public void onDownloadComplete(File file) {
        post(callback -> callback.onDownloadComplete(file));
        // Posted after the completion event, so the callbacks hear of completion before the
        // install prompt or the installer starts.
        MAIN.post(() -> {
            builder.downloadEnded();
            install(file);
        });
    }

    @Override
    public void onDownloadError(Throwable e) {
        L.e(e, "download of %s", update.getUrl());
        post(callback -> callback.onDownloadError(e));
        MAIN.post(builder::downloadEnded);
    }

    private void install(File file) {
        try {
            // A rejected file is reported as a download error; the downloading flag was already
            // cleared just before this.
            builder.getFileChecker().checkBeforeInstall();
        } catch (Throwable t) {
            L.e(t, "downloaded APK rejected");
            post(callback -> callback.onDownloadError(t));
            return;
        }
        Activity activity = ActivityManager.get().topActivity();
        // Installs directly when the strategy says so or when no activity can show a dialog; the
        // application context comes first and the activity is the fallback.
        if (builder.getUpdateStrategy().isAutoInstall() || !Utils.isValid(activity)) {
            Context context = ActivityManager.get().getApplicationContext();
            if (context == null) {
                context = activity;
            }
            if (context == null) {
                L.d("no context to install %s from", file);
                return;
            }
            builder.getInstallStrategy().install(context, file.getAbsolutePath(), update);
            return;
        }
        InstallNotifier notifier = builder.getInstallNotifier();
        // The notifier reads builder, update and file in create and in its buttons, so all three
        // are set before create.
        notifier.setBuilder(builder);
        notifier.setUpdate(update);
        notifier.setFile(file);
        Dialog dialog = notifier.create(activity);
        SafeDialogHandle.safeShowDialog(dialog);
    }

    private void post(Event event) {
        MAIN.post(() -> {
            // The builder's callback always comes before the progress UI, and a throw in one does
            // not stop the other.
            send(event, builder.getDownloadCallback());
            send(event, progressUi);
        });
    }

    private static void send(Event event, DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            event.send(callback);
        } catch (Throwable t) {
            L.e(t, "download callback");
        }
    }

    private interface Event {
        void send(DownloadCallback callback);
    }
}
