/*
 * Base for the app's request to the update API; UpdateBuilder makes one per check, attaches it and
 * runs it on the shared pool. run takes the sync or the async path, and the answer goes through
 * onResponse, which parses it, compares it, applies the ignore list and reports the outcome to the
 * attached callback.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.UpdateBuilder;
import io.heart.kit_update.model.CheckEntity;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.L;
import io.heart.kit_update.util.UpdatePreference;

/**
 * Asks the update API and decides the outcome. Runs on a worker thread. A subclass either returns
 * the answer from check, or, when useAsync is true, starts the request in asyncCheck and reports
 * back through onResponse or onError.
 */
public abstract class CheckWorker implements Runnable {

    protected CheckEntity entity;
    private UpdateBuilder builder;
    private CheckCallback callback;

    public final void attach(UpdateBuilder builder, CheckEntity entity, CheckCallback callback) {
        this.builder = builder;
        this.entity = entity;
        this.callback = callback;
    }

    /**
     * Override to return true when the request uses its own threads; run then returns right after
     * asyncCheck, and the subclass must call onResponse or onError later.
     */
    protected boolean useAsync() {
        return false;
    }

    /**
     * The default throws, so a sync worker that does not override check ends in onCheckError.
     */
    protected String check(CheckEntity entity) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + " implements no check");
    }

    protected void asyncCheck(CheckEntity entity) {
        onError(new UnsupportedOperationException(getClass().getName() + " implements no asyncCheck"));
    }

    @Override
    public final void run() {
        try {
            if (useAsync()) {
                asyncCheck(entity);
            } else {
                // Any throw inside onResponse is caught there, so this catch only sees errors from
                // useAsync, check or asyncCheck.
                onResponse(check(entity));
            }
        } catch (Throwable t) {
            onError(t);
        }
    }

    /**
     * No update when the parser finds none or the checker finds it not newer. A newer version the
     * user ignores is reported as ignored, unless it is forced.
     */
    protected final void onResponse(String response) {
        try {
            Update update = builder.getUpdateParser().parse(response);
            if (update == null || !builder.getUpdateChecker().check(update)) {
                L.d("no update");
                callback.noUpdate();
                return;
            }
            // Ignored versions are kept as strings, so the code is turned into one for the lookup:
            // version code 42 matches an entry "42".
            update.setIgnore(UpdatePreference.getIgnoreVersions().contains(String.valueOf(update.getVersionCode())));
            // Only a force value of 1 overrides an ignore; with any other value, such as 0 or 2,
            // the ignore stands.
            if (update.isIgnore() && update.isForce() != 1) {
                L.d("version %d is ignored", update.getVersionCode());
                callback.onCheckIgnore(update);
                return;
            }
            L.d("update to %s (%d), force %d", update.getVersion(), update.getVersionCode(), update.isForce());
            callback.hasUpdate(update);
        } catch (Throwable t) {
            onError(t);
        }
    }

    protected final void onError(Throwable t) {
        L.e(t, "check failed");
        callback.onCheckError(t);
    }
}
