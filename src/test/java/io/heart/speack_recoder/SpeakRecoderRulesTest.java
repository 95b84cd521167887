/*
 * Feeds SpeakManager a scripted microphone through Robolectric's ShadowAudioRecord and checks the
 * speaking/not-speaking changes it reports. microphoneHears sets which milliseconds carry a tone,
 * and listenUntil starts recording and collects each change with its wall-clock time. tearDown
 * releases the manager and clears the shared audio source so the next test starts fresh.
 */
package io.heart.speack_recoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class SpeakRecoderRulesTest {

    private static final int RATE = 16000;

    private final List<Boolean> states = new ArrayList<>();
    private final List<Long> heardAtMs = new ArrayList<>();
    private final SpeakManager speakManager = new SpeakManager(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        speakManager.release();
        ShadowAudioRecord.clearSource();
    }

    /**
     * The microphone hears a tone while a millisecond of the audio is inside one of the spans.
     */
    private static void microphoneHears(long[][] voiceSpansMs) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples across all reads, so the clock keeps running from one buffer to the
            // next instead of restarting at each read.
            private long sample;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, sample++) {
                    // Converts the sample index to milliseconds: at 16000 Hz, sample 3200 is 200
                    // ms and sample 11200 is 700 ms, the first one outside the span {200, 700}.
                    long ms = sample * 1000 / RATE;
                    boolean voice = false;
                    for (long[] span : voiceSpansMs) {
                        voice |= ms >= span[0] && ms < span[1];
                    }
                    // Voice is a square wave of ±3000 that flips with the buffer index; silence is
                    // exact zeros.
                    audioData[offsetInShorts + i] = voice ? (short) (i % 2 == 0 ? 3000 : -3000) : 0;
                }
                return sizeInShorts;
            }
        });
    }

    /**
     * Listens until the listener has heard count changes (at most 6 s of real time).
     */
    private void listenUntil(int count) throws InterruptedException {
        long start = System.currentTimeMillis();
        speakManager.setAudioStateListener(speaking -> {
            states.add(speaking);
            heardAtMs.add(System.currentTimeMillis() - start);
        });
        speakManager.startRecoder(RATE, 320);
        long end = start + 6000;
        while (states.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Runs the main looper's queued work every 20 ms, so anything SpeakManager posts to
            // the main thread gets a chance to reach the listener.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void speechStartsOnVoiceAndEndsAfterALongerQuiet() throws InterruptedException {
        // a pause of 300 ms between words does not end the speech; 800 ms of quiet after 1400 ms do
        microphoneHears(new long[][]{{200, 700}, {1000, 1400}});
        listenUntil(2);
        assertEquals(Arrays.asList(true, false), states);
        // Compares the second change's wall-clock time against 1400 + 800 = 2200 ms.
        assertTrue(heardAtMs.get(1) >= 2200);
    }

    @Test
    public void stoppingWhileSpeakingReportsTheEnd() throws InterruptedException {
        microphoneHears(new long[][]{{0, 60_000}});
        // Voice fills the whole minute, so only stopAudio can produce the false that must follow
        // the true.
        listenUntil(1);
        speakManager.stopAudio();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), states);
    }
}
