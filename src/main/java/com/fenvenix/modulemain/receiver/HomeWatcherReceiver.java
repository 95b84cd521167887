/*
 * Filters ACTION_CLOSE_SYSTEM_DIALOGS broadcasts down to those whose reason extra is the Home key.
 * Each Home press goes to the optional listener set through setListener and to the default
 * EventBus. Broadcasts with any other reason are only logged.
 */
package com.fenvenix.modulemain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvenix.modulemain.event.HomePressEvent;
import com.fenvenix.modulemain.listener.HomeKeyListener;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS for the Home key. A Home press is told to the listener and
 * posted as HomePressEvent, on which an open room or call shrinks to the floating window.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private HomeKeyListener listener;

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        KLog.e("xujm", "CLOSE_SYSTEM_DIALOGS reason:" + reason);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            if (listener != null) {
                listener.onHomePress();
            }
            // Posted even when no listener is set, so EventBus subscribers hear every Home press.
            EventBus.getDefault().post(new HomePressEvent());
        }
    }
}
