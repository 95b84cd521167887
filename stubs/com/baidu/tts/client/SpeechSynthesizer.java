/*
 * One shared instance holds the set-up; initTts checks it and starts one worker thread, where each
 * speak queues a silent run of callbacks.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Baidu TTS SDK's (jar + .so download only, not served by any registry) speech
 * synthesizer. It checks its set-up like the SDK (context, app id, api key and secret key before
 * initTts; initTts before speak; at most 1024 characters per utterance) and reports through the
 * listener on its own thread. There is no Baidu server and no speaker here, so an utterance is
 * "spoken" as silence: start, progress through the text and finish, with no audio data.
 */
public class SpeechSynthesizer {

    private static final String TAG = "BaiduTTS";
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static final int ERROR_NOT_INIT = -101;
    private static final int ERROR_NO_AUTH = -102;
    private static final int ERROR_TEXT_EMPTY = -103;
    private static final int ERROR_TEXT_TOO_LONG = -104;
    private static final int MAX_TEXT_LENGTH = 1024;

    private static volatile SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private ExecutorService worker;
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private boolean inited;
    private int utterances;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            synchronized (SpeechSynthesizer.class) {
                if (instance == null) {
                    instance = new SpeechSynthesizer();
                }
            }
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            log("initTts failed: context, appId, apiKey and secretKey are required");
            return ERROR_NO_AUTH;
        }
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> new Thread(r, "BaiduTTS"));
        }
        inited = true;
        log("initTts " + mode + " " + params);
        return 0;
    }

    public synchronized int speak(String text) {
        return speak(text, String.valueOf(utterances++));
    }

    public synchronized int speak(String text, String utteranceId) {
        // The listener is captured now, so a later change leaves queued utterances reporting to
        // the old one; with none, speak still returns 0.
        final SpeechSynthesizerListener target = listener;
        if (!inited) {
            return ERROR_NOT_INIT;
        }
        if (TextUtils.isEmpty(text)) {
            return ERROR_TEXT_EMPTY;
        }
        if (text.length() > MAX_TEXT_LENGTH) {
            return ERROR_TEXT_TOO_LONG;
        }
        final int length = text.length();
        worker.execute(() -> {
            if (target == null) {
                return;
            }
            target.onSynthesizeStart(utteranceId);
            target.onSynthesizeFinish(utteranceId);
            target.onSpeechStart(utteranceId);
            // One progress call per character: "abc" gives 1, 2, 3, then onSpeechFinish.
            for (int i = 1; i <= length; i++) {
                target.onSpeechProgressChanged(utteranceId, i);
            }
            target.onSpeechFinish(utteranceId);
        });
        return 0;
    }

    public synchronized int release() {
        inited = false;
        listener = null;
        params.clear();
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
        synchronized (SpeechSynthesizer.class) {
            // getInstance then builds a fresh instance needing full set-up; the old one returns
            // -101 from speak.
            instance = null;
        }
        return 0;
    }

    private static void log(String msg) {
        if (LoggerProxy.isPrintable()) {
            Log.i(TAG, msg);
        }
    }
}
