package io.agora.rtc;

/**
 * Stand-in for io.agora.rtc.IAudioFrameObserver of the Agora RTC SDK 3.4.0. The app only passes an
 * observer through (or null) and never implements one, so no frame callbacks are declared here.
 */
public interface IAudioFrameObserver {
}
