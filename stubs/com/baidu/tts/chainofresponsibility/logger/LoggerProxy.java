/*
 * Off by default; gates SpeechSynthesizer's log.
 */
package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for the Baidu TTS SDK's (jar + .so download only, not served by any registry) log
 * switch: whether the SDK writes its log to logcat.
 */
public class LoggerProxy {

    private static volatile boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
