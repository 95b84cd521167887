package io.heart.heart_agora.share;

import io.heart.kit.utils.PreUtils;

/**
 * sp文件管理类
 */
public class LiveSharePre extends PreUtils {

    //收听池默认语音变声id
    public static final String KEY_VOICE_RATE = "key_voice_rate";
}
