/*
 * Owns a HandlerThread whose single looper runs every engine call in order. init is posted from
 * the constructor, and speak and release post after it, so a speak issued right after construction
 * waits for init to finish. isInited is volatile so other threads can poll it, while synthesizer
 * itself is only touched on the worker thread. release quits the looper safely: tasks queued
 * before it still run, and later posts are not run.
 */
package com.fenvenix.modulemain.tts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.tts.client.SpeechSynthesizer;
import com.socks.library.KLog;

import java.util.Map;

/**
 * Runs the Baidu synthesizer on its own thread so no call blocks the caller: it is set up from
 * the InitConfig there, and speak / release are queued after that in order. Without a config
 * (the auth check failed) nothing is set up and speak does nothing.
 */
public class NonBlockSyntherizer {

    private static final String TAG = "TTS";

    private final HandlerThread thread;
    private final Handler handler;
    private SpeechSynthesizer synthesizer;
    private volatile boolean isInited;

    public NonBlockSyntherizer(Context context, InitConfig config) {
        final Context appContext = context.getApplicationContext();
        thread = new HandlerThread("NonBlockSyntherizer");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(() -> init(appContext, config));
    }

    private void init(Context context, InitConfig config) {
        if (config == null) {
            KLog.e(TAG, "语音合成未初始化：缺少鉴权配置");
            return;
        }
        SpeechSynthesizer engine = SpeechSynthesizer.getInstance();
        engine.setContext(context);
        engine.setSpeechSynthesizerListener(config.getListener());
        engine.setAppId(config.getAppId());
        engine.setApiKey(config.getAppKey(), config.getSecretKey());
        for (Map.Entry<String, String> param : config.getParams().entrySet()) {
            engine.setParam(param.getKey(), param.getValue());
        }
        // A non-zero result means failure. The engine is released and isInited stays false, so
        // later speak calls are logged and skipped.
        int result = engine.initTts(config.getTtsMode());
        if (result != 0) {
            KLog.e(TAG, "语音合成初始化失败：" + result);
            engine.release();
            return;
        }
        // synthesizer is assigned before isInited, so a task that sees isInited as true also sees
        // the engine.
        synthesizer = engine;
        isInited = true;
    }

    public boolean isInited() {
        return isInited;
    }

    public void speak(String text) {
        handler.post(() -> {
            // Checked on the worker thread when the task runs, not when speak is called.
            if (!isInited) {
                KLog.e(TAG, "语音合成未初始化，忽略：" + text);
                return;
            }
            int result = synthesizer.speak(text);
            if (result != 0) {
                KLog.e(TAG, "合成失败：" + result);
            }
        });
    }

    public void release() {
        handler.post(() -> {
            if (synthesizer != null) {
                synthesizer.release();
                synthesizer = null;
            }
            isInited = false;
            thread.quitSafely();
        });
    }
}
