/*
 * Holds the configuration of one update task and is shared by everything that runs for it: the
 * check flow, the workers, the notifiers and the download flow all read their parts through its
 * getters. Most getters make a default on first call and keep it, so later calls return the same
 * instance. Workers are given as classes, and a fresh instance is made for each check or download
 * through its no-argument constructor. All background work runs on one static pool of daemon
 * threads shared by every builder, and an atomic flag lets only one download per builder run at a
 * time.
 */
package io.heart.kit_update;

import android.text.TextUtils;

import io.heart.kit_update.base.CheckCallback;
import io.heart.kit_update.base.CheckNotifier;
import io.heart.kit_update.base.CheckWorker;
import io.heart.kit_update.base.DownloadCallback;
import io.heart.kit_update.base.DownloadNotifier;
import io.heart.kit_update.base.DownloadWorker;
import io.heart.kit_update.base.FileChecker;
import io.heart.kit_update.base.FileCreator;
import io.heart.kit_update.base.InstallNotifier;
import io.heart.kit_update.base.InstallStrategy;
import io.heart.kit_update.base.UpdateChecker;
import io.heart.kit_update.base.UpdateParser;
import io.heart.kit_update.base.UpdateStrategy;
import io.heart.kit_update.impl.DefaultFileChecker;
import io.heart.kit_update.impl.DefaultFileCreator;
import io.heart.kit_update.impl.DefaultInstallNotifier;
import io.heart.kit_update.impl.DefaultInstallStrategy;
import io.heart.kit_update.impl.DefaultUpdateChecker;
import io.heart.kit_update.impl.DefaultUpdateNotifier;
import io.heart.kit_update.impl.WifiFirstStrategy;
import io.heart.kit_update.listener.UpdateListener;
import io.heart.kit_update.model.CheckEntity;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One update task: what to ask and with which parts to answer. check() asks the update API on a
 * worker thread; when there is a newer version the update listener and the check callback hear of
 * it on the main thread, and the check notifier asks the user (or, as the strategy says, the
 * download starts at once). download(update) downloads the APK, checks it and installs it or asks
 * the install notifier first. A part not set is the library's default, except the check worker,
 * the download worker and the parser, which the app gives.
 */
public class UpdateBuilder {

    /**
     * Static, so all builders share its threads; daemon threads do not keep the JVM alive, and a
     * cached pool adds a thread whenever all are busy.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "update-worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Null until setUrl or setCheckEntity is called; check() refuses to run without it or with an
     * empty URL.
     */
    private CheckEntity entity;
    /**
     * Kept as classes, not instances, so each run gets a new worker; the class needs an accessible
     * no-argument constructor for newInstance.
     */
    private Class<? extends CheckWorker> checkWorker;
    private Class<? extends DownloadWorker> downloadWorker;
    private UpdateListener updateListener;
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private UpdateParser updateParser;
    private UpdateChecker updateChecker;
    private UpdateStrategy updateStrategy;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier;
    private InstallStrategy installStrategy;
    private FileCreator fileCreator;
    private FileChecker fileChecker;
    /**
     * Set by download and cleared by downloadEnded, which DownloadFlow calls on completion or
     * error; until it is cleared, every later download of this builder is skipped.
     */
    private final AtomicBoolean downloading = new AtomicBoolean();

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    /**
     * Replaces any entity set before, so calling setUrl after setCheckEntity drops that entity's
     * other fields.
     */
    public UpdateBuilder setUrl(String url) {
        this.entity = new CheckEntity().setUrl(url);
        return this;
    }

    /**
     * Whichever of setUrl and setCheckEntity is called last wins.
     */
    public UpdateBuilder setCheckEntity(CheckEntity entity) {
        this.entity = entity;
        return this;
    }

    public UpdateBuilder setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateBuilder setUpdateChecker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public UpdateBuilder setInstallStrategy(InstallStrategy installStrategy) {
        this.installStrategy = installStrategy;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public UpdateBuilder setFileChecker(FileChecker fileChecker) {
        this.fileChecker = fileChecker;
        return this;
    }

    /**
     * Starts the check. A setup error (no URL, parser or check worker) reaches the check callback
     * as onCheckError.
     */
    public UpdateBuilder check() {
        CheckFlow flow = new CheckFlow(this);
        // The start event is posted before the setup checks, so a failed setup shows up as
        // onCheckStart followed by onCheckError.
        flow.onCheckStart();
        try {
            if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
                throw new IllegalStateException("no update URL");
            }
            if (updateParser == null) {
                throw new IllegalStateException("no UpdateParser");
            }
            // Throws IllegalStateException when no check worker class was set; reflection errors
            // from newInstance are caught below as well.
            CheckWorker worker = newInstance(checkWorker, "CheckWorker");
            worker.attach(this, entity, flow);
            EXECUTOR.execute(worker);
        } catch (Exception e) {
            // Goes through the flow, so the error reaches the callback on the main thread like
            // every other check event.
            flow.onCheckError(e);
        }
        return this;
    }

    /**
     * Downloads the update's APK, unless a download of this builder is still running.
     */
    public void download(Update update) {
        // compareAndSet does the test and the set in one step, so two calls racing on different
        // threads start at most one download.
        if (!downloading.compareAndSet(false, true)) {
            L.d("a download is running, %s not started", update.getVersion());
            return;
        }
        // start runs on the caller's thread until it hands the worker to the executor.
        new DownloadFlow(this, update).start();
    }

    /**
     * Package-private, so that DownloadFlow can use the shared pool.
     */
    void execute(Runnable worker) {
        EXECUTOR.execute(worker);
    }

    void downloadEnded() {
        downloading.set(false);
    }

    DownloadWorker newDownloadWorker() throws Exception {
        return newInstance(downloadWorker, "DownloadWorker");
    }

    /**
     * Class.newInstance calls the no-argument constructor and passes on whatever that constructor
     * throws, hence the broad throws clause.
     */
    private static <T> T newInstance(Class<? extends T> type, String what) throws Exception {
        if (type == null) {
            throw new IllegalStateException("no " + what);
        }
        return type.newInstance();
    }

    public CheckEntity getCheckEntity() {
        return entity;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public CheckCallback getCheckCallback() {
        return checkCallback;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }

    public UpdateChecker getUpdateChecker() {
        // Made on first call and kept; a later setter call still replaces it.
        if (updateChecker == null) {
            updateChecker = new DefaultUpdateChecker();
        }
        return updateChecker;
    }

    /**
     * The default is WifiFirstStrategy; its answers decide the dialog, progress and auto-install
     * choices in CheckFlow and DownloadFlow.
     */
    public UpdateStrategy getUpdateStrategy() {
        if (updateStrategy == null) {
            updateStrategy = new WifiFirstStrategy();
        }
        return updateStrategy;
    }

    public CheckNotifier getCheckNotifier() {
        if (checkNotifier == null) {
            checkNotifier = new DefaultUpdateNotifier();
        }
        return checkNotifier;
    }

    /**
     * @return the download UI creator, or null for a download without one
     */
    public DownloadNotifier getDownloadNotifier() {
        // Has no lazy default, unlike the getters around it, so DownloadFlow has to allow for null
        // here.
        return downloadNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        if (installNotifier == null) {
            installNotifier = new DefaultInstallNotifier();
        }
        return installNotifier;
    }

    public InstallStrategy getInstallStrategy() {
        if (installStrategy == null) {
            installStrategy = new DefaultInstallStrategy();
        }
        return installStrategy;
    }

    public FileCreator getFileCreator() {
        if (fileCreator == null) {
            fileCreator = new DefaultFileCreator();
        }
        return fileCreator;
    }

    public FileChecker getFileChecker() {
        // The same checker instance serves every download of this builder, and attach overwrites
        // its update and file each time.
        if (fileChecker == null) {
            fileChecker = new DefaultFileChecker();
        }
        return fileChecker;
    }
}
