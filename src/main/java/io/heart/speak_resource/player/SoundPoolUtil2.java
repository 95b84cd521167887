/*
 * Wraps one SoundPool behind a lazily created singleton. Sound names resolve to file paths through
 * AppResCache, and soundIds maps each path to a SoundPool sample id. The load-complete callback
 * adds ids to loaded and plays any id that play asked for before its load finished. All three
 * collections are guarded by the instance's monitor, while the actual play call runs outside it.
 */
package io.heart.speak_resource.player;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.socks.library.KLog;

import io.heart.speak_resource.AppResCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays the app's short sound effects by name from the downloaded sound files. A sound is loaded
 * on first use (or by preload) and played as soon as it is loaded; a name without a downloaded file
 * plays nothing.
 */
public class SoundPoolUtil2 {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SoundPoolUtil2 instance;

    private final SoundPool soundPool;
    /**
     * Keyed by file path, so a path that has already been loaded is never loaded again.
     */
    private final Map<String, Integer> soundIds = new HashMap<>();
    private final Set<Integer> loaded = new HashSet<>();
    /**
     * Ids whose play was requested before their load completed; each is played once when its load
     * finishes and dropped if the load fails.
     */
    private final Set<Integer> waitingToPlay = new HashSet<>();

    public static SoundPoolUtil2 getInstance() {
        if (instance == null) {
            synchronized (SoundPoolUtil2.class) {
                if (instance == null) {
                    instance = new SoundPoolUtil2();
                }
            }
        }
        return instance;
    }

    private SoundPoolUtil2() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            boolean play;
            synchronized (this) {
                // A non-zero status means the load failed; the pending play is discarded and the
                // id is not added to loaded.
                if (status != 0) {
                    waitingToPlay.remove(sampleId);
                    return;
                }
                loaded.add(sampleId);
                play = waitingToPlay.remove(sampleId);
            }
            if (play) {
                // Played outside the lock with volume 1 on both channels, priority 1, no loop and
                // normal rate.
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        });
    }

    /**
     * The local file of the named sound, or null when it has not been downloaded.
     */
    public String getAudioPath(String name) {
        return AppResCache.getSoundPath(name);
    }

    public void play(String name) {
        String path = getAudioPath(name);
        if (path == null) {
            KLog.e("sound", "没有音效" + name);
            return;
        }
        int soundId;
        synchronized (this) {
            soundId = load(path);
            // Loading is asynchronous, so a first play queues the id and the callback plays it. A
            // repeated play before completion adds the same id to the set again, and the sound
            // still plays only once.
            if (!loaded.contains(soundId)) {
                waitingToPlay.add(soundId);
                return;
            }
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    /**
     * Loads the named sounds ahead of their first play.
     */
    public void preload(String... names) {
        for (String name : names) {
            String path = getAudioPath(name);
            if (path != null) {
                synchronized (this) {
                    load(path);
                }
            }
        }
    }

    private int load(String path) {
        Integer soundId = soundIds.get(path);
        if (soundId == null) {
            soundId = soundPool.load(path, 1);
            soundIds.put(path, soundId);
        }
        return soundId;
    }
}
