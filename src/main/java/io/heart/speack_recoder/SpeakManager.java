/*
 * Runs a background RecordThread that reads 16-bit mono frames from the microphone, measures each
 * frame's level and counts voiced and quiet milliseconds. setSpeaking turns those counts into
 * start and end events posted to the main thread. startRecoder and stopAudio hand the thread over
 * under the object's lock, and the speaking flag is shared by the recording thread and whoever
 * calls stopAudio.
 */
package io.heart.speack_recoder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.socks.library.KLog;

/**
 * Listens to the microphone and detects voice activity: a frame whose level (RMS of the 16-bit
 * samples) reaches SPEECH_LEVEL counts as voice. Speech starts after SPEECH_START_MS of voice in a
 * row and ends after SPEECH_END_MS of quiet in a row, so short pauses between words do not end it.
 * Only changes are reported, on the main thread; stopping while speech is on reports its end.
 */
public class SpeakManager {

    static final double SPEECH_LEVEL = 700;
    static final long SPEECH_START_MS = 60;
    static final long SPEECH_END_MS = 800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because it is set on the caller's thread and read inside posted runnables; release
     * nulls it, so events already posted are dropped.
     */
    private volatile VadAudioStateListener audioStateListener;
    private RecordThread recordThread;
    /**
     * Guarded by this; setSpeaking compares against it, so a run of frames on the same side of the
     * threshold posts nothing.
     */
    private boolean speaking;

    public SpeakManager(Context context) {
    }

    public void setAudioStateListener(VadAudioStateListener listener) {
        this.audioStateListener = listener;
    }

    /**
     * Starts listening with bufferSize samples per frame; a call while listening is ignored.
     */
    public synchronized void startRecoder(int sampleRate, int bufferSize) {
        // Only one RecordThread runs at a time; a second start keeps the running one, even when
        // given other parameters.
        if (recordThread != null) {
            return;
        }
        recordThread = new RecordThread(sampleRate, bufferSize);
        recordThread.start();
    }

    public void stopAudio() {
        RecordThread thread;
        synchronized (this) {
            // Once the thread is taken out under the lock, a new startRecoder can begin while this
            // call is still waiting.
            thread = recordThread;
            recordThread = null;
        }
        if (thread == null) {
            return;
        }
        thread.running = false;
        try {
            // Waits at most a second for the loop to see running as false and release the
            // recorder.
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Posts the end of speech if speech was on, and posts nothing otherwise.
        setSpeaking(false);
    }

    public void release() {
        stopAudio();
        audioStateListener = null;
    }

    private void setSpeaking(boolean isSpeaking) {
        synchronized (this) {
            if (speaking == isSpeaking) {
                return;
            }
            speaking = isSpeaking;
        }
        KLog.e("vad", "人声检测：" + isSpeaking);
        // The listener is read on the main thread when the runnable runs, not when it is posted.
        mainHandler.post(() -> {
            VadAudioStateListener listener = audioStateListener;
            if (listener != null) {
                listener.vadPeopleSpeaking(isSpeaking);
            }
        });
    }

    private class RecordThread extends Thread {
        private final int sampleRate;
        private final int bufferSize;
        volatile boolean running = true;
        /**
         * Unbroken runs of voiced and quiet milliseconds; each resets the other, so a single quiet
         * frame restarts the voiced count.
         */
        private long voicedMs;
        private long quietMs;

        RecordThread(int sampleRate, int bufferSize) {
            super("SpeakManager");
            this.sampleRate = sampleRate;
            this.bufferSize = bufferSize;
        }

        @Override
        public void run() {
            int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // A minimum of zero or less means the rate or format is unsupported, so the thread
            // ends without opening the microphone.
            if (minBuffer <= 0) {
                KLog.e("vad", "不支持的采样率" + sampleRate);
                return;
            }
            // getMinBufferSize counts bytes and each sample takes two, so with no size given a
            // frame is minBuffer / 2 samples, one minimum buffer.
            int frameSamples = bufferSize > 0 ? bufferSize : minBuffer / 2;
            AudioRecord record;
            try {
                // The buffer is at least four bytes per frame sample, which is room for two frames
                // of 16-bit samples.
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, frameSamples * 4));
            } catch (IllegalArgumentException | SecurityException e) {
                KLog.e("vad", "录音初始化失败", e);
                return;
            }
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                KLog.e("vad", "录音不可用");
                record.release();
                return;
            }
            try {
                record.startRecording();
                listen(record, new short[frameSamples]);
            } catch (IllegalStateException e) {
                KLog.e("vad", "录音失败", e);
            } finally {
                // Runs after a normal end, a read error or a failed start, so the recorder is
                // released on every path.
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
        }

        /**
         * Reads at most in real time: a source that answers at once (no device) is paced to the
         * sample rate.
         */
        private void listen(AudioRecord record, short[] frame) {
            long start = System.nanoTime();
            long samples = 0;
            while (running) {
                int read = record.read(frame, 0, frame.length);
                // Negative values are AudioRecord error codes; the thread ends and the finally
                // block releases the recorder.
                if (read < 0) {
                    KLog.e("vad", "录音读取失败" + read);
                    return;
                }
                if (read == 0) {
                    pause(10);
                    continue;
                }
                // Frame length comes from the samples actually read: 512 samples at 16000 Hz give
                // 32 ms. Two voiced frames (64 ms) reach SPEECH_START_MS, and 25 quiet frames (800
                // ms) end speech.
                onFrame(level(frame, read), read * 1000L / sampleRate);
                samples += read;
                // Example: 16000 samples read at 16000 Hz with 200 ms elapsed gives ahead = 1000 -
                // 200 = 800, and the thread sleeps that long.
                long ahead = samples * 1000 / sampleRate - (System.nanoTime() - start) / 1_000_000;
                if (ahead > 0) {
                    pause(ahead);
                }
            }
        }

        private void pause(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at its next check, the same as stopAudio clearing the
                // flag.
                running = false;
            }
        }

        private void onFrame(double level, long frameMs) {
            if (level >= SPEECH_LEVEL) {
                voicedMs += frameMs;
                quietMs = 0;
                // This runs on every voiced frame past the threshold; setSpeaking ignores all but
                // the first.
                if (voicedMs >= SPEECH_START_MS) {
                    setSpeaking(true);
                }
            } else {
                quietMs += frameMs;
                voicedMs = 0;
                if (quietMs >= SPEECH_END_MS) {
                    setSpeaking(false);
                }
            }
        }
    }

    /**
     * Root mean square of the first count samples; count is always positive here because listen
     * skips empty reads. A constant ±1000 signal gives 1000, which is above SPEECH_LEVEL.
     */
    static double level(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            // Summing in double keeps the squares of 16-bit samples from overflowing over a long
            // frame.
            sum += (double) samples[i] * samples[i];
        }
        return Math.sqrt(sum / count);
    }
}
