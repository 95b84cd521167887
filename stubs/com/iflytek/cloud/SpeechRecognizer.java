package com.iflytek.cloud;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC SDK's (Msc.jar + libmsc.so download only, not served by any
 * registry) dictation recognizer. Like the SDK it is only made after SpeechUtility.createUtility,
 * needs RECORD_AUDIO to listen, and calls back on the main thread. There is no iFlytek cloud and
 * no microphone here, so a session hears silence: onBeginOfSpeech, then after vad_bos ms (or on
 * stopListening) onEndOfSpeech and error 10118 "您好像没有说话哦". What a user says is the host's
 * input: hear(text) ends the listening session with that text as its result.
 */
public class SpeechRecognizer {

    private static final long DEFAULT_VAD_BOS = 5000;
    private static volatile SpeechRecognizer listeningNow;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private Runnable silenceTimeout;
    private boolean listening;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    /**
     * Null until SpeechUtility.createUtility has run.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null || context == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer(context.getApplicationContext());
        if (initListener != null) {
            recognizer.main.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /**
     * Sets one parameter; the key "params" with a null value clears them all.
     */
    public boolean setParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            // In this stub only vad_bos is ever read back; every other key is just stored, while
            // the SDK acts on them, for example by writing the recorded audio to asr_audio_path.
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        if (recognizerListener == null) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        cancel();
        if (context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            SpeechError error = new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音失败");
            main.post(() -> recognizerListener.onError(error));
            return ErrorCode.ERROR_AUDIO_RECORD;
        }
        listener = recognizerListener;
        listening = true;
        listeningNow = this;
        main.post(() -> {
            if (listening && listener == recognizerListener) {
                recognizerListener.onBeginOfSpeech();
            }
        });
        silenceTimeout = this::endWithSilence;
        main.postDelayed(silenceTimeout, vadBos());
        return ErrorCode.SUCCESS;
    }

    /**
     * Ends the session; with nothing heard that is error 10118.
     */
    public void stopListening() {
        if (listening) {
            main.post(this::endWithSilence);
        }
    }

    /** Ends the session without any callback. */
    public void cancel() {
        finish();
    }

    public boolean isListening() {
        return listening;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /**
     * The host's microphone input: the recognizer now listening hears text and finishes with it as
     * the last result. False when none is listening.
     */
    public static boolean hear(String text) {
        SpeechRecognizer recognizer = listeningNow;
        if (recognizer == null || !recognizer.listening) {
            return false;
        }
        recognizer.main.post(() -> {
            RecognizerListener target = recognizer.listener;
            if (!recognizer.listening || target == null) {
                return;
            }
            recognizer.finish();
            target.onEndOfSpeech();
            target.onResult(new RecognizerResult(text), true);
        });
        return true;
    }

    private void endWithSilence() {
        RecognizerListener target = listener;
        if (!listening || target == null) {
            return;
        }
        finish();
        target.onEndOfSpeech();
        target.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
    }

    private void finish() {
        if (silenceTimeout != null) {
            main.removeCallbacks(silenceTimeout);
            silenceTimeout = null;
        }
        listening = false;
        listener = null;
        if (listeningNow == this) {
            listeningNow = null;
        }
    }

    private long vadBos() {
        try {
            String value = params.get(SpeechConstant.VAD_BOS);
            return TextUtils.isEmpty(value) ? DEFAULT_VAD_BOS : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS;
        }
    }
}
