/*
 * The synthesizer here never creates one.
 */
package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's (not served by any registry) error of one utterance.
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
