/*
 * Wraps one MediaPlayer in a process-wide singleton whose methods all synchronize on it, so play,
 * stop and release from different threads do not interleave. isRelease gates playback: release
 * sets it and nulls the player, and play and stop then do nothing. Because release leaves the
 * player null, either initStatus or getMediaPlayer creates a fresh player and clears isRelease.
 */
package com.fenvenix.modulemain.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.socks.library.KLog;

/**
 * One shared MediaPlayer for playing voice clips by url or path. newInstance() always returns the
 * same instance; a listener set on getMediaPlayer() stays for every clip played until release().
 * After release() nothing plays until initStatus() prepares a new player.
 */
public class MediaPlayUtil {

    private static final String TAG = "MediaPlayUtil";
    private static volatile MediaPlayUtil instance;

    /**
     * Null before first use and after release.
     */
    private MediaPlayer mediaPlayer;
    private boolean isRelease;

    private MediaPlayUtil() {
    }

    public static MediaPlayUtil newInstance() {
        if (instance == null) {
            synchronized (MediaPlayUtil.class) {
                if (instance == null) {
                    instance = new MediaPlayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Readies a player for a new run of clips: a released one is replaced by a fresh one.
     */
    public synchronized void initStatus() {
        // A player that exists and was not released is kept, together with the listeners set on
        // it.
        if (mediaPlayer == null || isRelease) {
            mediaPlayer = createPlayer();
        }
        isRelease = false;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
            isRelease = false;
        }
        return mediaPlayer;
    }

    public synchronized boolean isRelease() {
        return isRelease;
    }

    /**
     * Stops the current clip and plays the one at url once it is prepared. An empty url or a
     * released player plays nothing.
     */
    public synchronized void play(String url) {
        if (isRelease || TextUtils.isEmpty(url)) {
            KLog.e(TAG, "nothing to play: " + url);
            return;
        }
        MediaPlayer player = getMediaPlayer();
        try {
            // reset returns the player to idle, so setDataSource is legal whatever state the last
            // clip left behind, and it stops any clip still playing.
            player.reset();
            player.setDataSource(url);
            // prepareAsync returns at once and start runs from the prepared callback, so play does
            // not block on a network url.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            KLog.e(TAG, "play failed: " + url, e);
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null && !isRelease) {
            try {
                // stop is called only on a player that is playing; a paused or prepared player is
                // left as it is.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                KLog.e(TAG, "stop failed", e);
            }
        }
    }

    public synchronized boolean isPlaying() {
        try {
            // isPlaying can throw in some player states; that case reads as not playing.
            return mediaPlayer != null && !isRelease && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public synchronized void release() {
        isRelease = true;
        if (mediaPlayer != null) {
            try {
                // Callbacks are detached before the native player is freed.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.release();
            } catch (RuntimeException e) {
                KLog.e(TAG, "release failed", e);
            }
            mediaPlayer = null;
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnErrorListener((mp, what, extra) -> {
            KLog.e(TAG, "error what=" + what + " extra=" + extra);
            // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
            // completion listener.
            return false;
        });
        return player;
    }
}
