/*
 * Single-method callback that receives one boolean speaking flag per notification.
 */
package io.heart.speack_recoder;

/**
 * Told by SpeakManager when the microphone starts or stops hearing someone speak.
 */
public interface VadAudioStateListener {

    void vadPeopleSpeaking(boolean isPeopleSpeaking);
}
