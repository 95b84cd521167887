package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's (not served by any registry) engine modes: online (Baidu's
 * server), offline (local model files) or mixed.
 */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
