/*
 * Callbacks for a media source becoming prepared and for finishing playback.
 */
package com.fenvenix.modulemain.listener;

public interface OnMediaCompletionListener {

    void onPrepared();

    void onCompletion();

}
