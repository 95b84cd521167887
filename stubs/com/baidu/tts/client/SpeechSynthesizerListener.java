package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's (not served by any registry) callbacks of an utterance:
 * synthesis start / audio data / finish, playback start / progress / finish, or an error.
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
