/*
 * Plays audio files and reads their durations through one MediaPlayer that every caller shares via
 * a lazily created singleton. Every entry point resets the player before loading a new path, so
 * each call cuts off whatever was playing. The asyncPrepare flag decides whether the prepared
 * callback acts: playAsync sets it, and the callback then notifies the listener and starts
 * playback, while play and getFileTime prepare synchronously with it cleared. Completion is
 * reported to whatever listener playAsync last stored, until release clears it.
 */
package com.fenvenix.modulemain.utils;

import android.media.MediaPlayer;

import com.fenvenix.modulemain.listener.OnMediaCompletionListener;

import java.io.IOException;

public class AudioUtil {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AudioUtil singleInstance;
    /**
     * Created once in the constructor and reused by all later calls.
     */
    private static MediaPlayer mediaPlayer;
    private OnMediaCompletionListener mediaListener;
    private boolean asyncPrepare;

    private AudioUtil() {
        mediaPlayer = new MediaPlayer();
        // Prepared callback is acted on only for playAsync's prepareAsync; it notifies the listener
        // and then starts playback.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(!asyncPrepare){
                    return;
                }
                if(mediaListener != null){
                    mediaListener.onPrepared();
                }
                mp.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if(mediaListener != null){
                    mediaListener.onCompletion();
                }
            }
        });
    }

    public static AudioUtil getInstance() {
        if (singleInstance == null) {
            synchronized (AudioUtil.class) {
                // Second check under the lock keeps two threads that both saw null from each
                // building a player.
                if (singleInstance == null) {
                    singleInstance = new AudioUtil();
                }
            }
        }
        return singleInstance;
    }


    /**
     * Returns whole seconds through integer division, e.g. 65,432 ms gives 65; returns 0 for a
     * null or empty path or when loading throws IOException.
     */
    public int getFileTime(String filePath){
        int duration = 0;
        if(filePath == null || filePath.length() == 0){
            return duration;
        }

        try {
            asyncPrepare = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            duration = duration/1000;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }


    /**
     * The stored listener is left unchanged, so completion of this playback still notifies the
     * last listener given to playAsync.
     */
    public void play(String filePath) {
        try {
            asyncPrepare = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If setDataSource throws, prepareAsync is never reached and the listener receives no
     * callback.
     */
    public void playAsync(String filePath, OnMediaCompletionListener listener) {
        try {
            mediaListener = listener;
            asyncPrepare = true;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MediaPlayer getMediaPlayer(){
        return mediaPlayer;
    }

    /**
     * Keeps the player for later reuse; only the current listener is cleared.
     */
    public void release() {
        mediaPlayer.stop();
        mediaListener = null;
    }


}
