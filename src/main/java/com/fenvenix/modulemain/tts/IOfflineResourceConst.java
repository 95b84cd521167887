/*
 * Constants shared by the TTS code: the engine mode to start in, and the params key for the
 * licence serial number.
 */
package com.fenvenix.modulemain.tts;

import com.baidu.tts.client.TtsMode;

/**
 * Baidu TTS engine constants. The app synthesizes online, so no offline model files are shipped.
 */
public interface IOfflineResourceConst {

    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;

    /** Params key of the serial number used for offline licences. */
    String PARAM_SN_NAME = "sn";
}
