/*
 * DownloadFlow calls create only when the strategy shows progress, a notifier is set and a usable
 * activity is on top.
 */
package io.heart.kit_update.base;

import android.app.Activity;

import io.heart.kit_update.model.Update;

/**
 * Creates the UI that follows a download (a progress dialog or notification) as a callback.
 */
public abstract class DownloadNotifier {

    public abstract DownloadCallback create(Update update, Activity activity);
}
