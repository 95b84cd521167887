/*
 * Keeps one list of text entries per application context in a static WeakHashMap, so a trace
 * disappears once its context is collected. forContext finds or creates the state under the map's
 * lock, while record and commit lock the state itself, so steps on different threads can add
 * entries while another thread commits.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The trace of the operator steps of one app: entries are collected as the steps report, and
 * commit writes them to the log and starts a new trace.
 */
final class TraceState {

    private static final Map<Context, TraceState> STATES = new WeakHashMap<>();

    private final List<String> entries = new ArrayList<>();

    private TraceState() {
    }

    static TraceState forContext(Context context) {
        // Keying by application context makes all activities of one app share a state; a null
        // context maps to a single null-key state.
        Context key = context == null ? null : context.getApplicationContext();
        synchronized (STATES) {
            TraceState state = STATES.get(key);
            if (state == null) {
                state = new TraceState();
                STATES.put(key, state);
            }
            return state;
        }
    }

    synchronized void record(String entry) {
        entries.add(entry);
    }

    synchronized void commit() {
        for (String entry : entries) {
            Log.d("JIYAN", "trace " + entry);
        }
        entries.clear();
    }
}
