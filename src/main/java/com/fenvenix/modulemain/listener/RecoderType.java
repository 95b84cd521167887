/*
 * Compile-time int constants for recorder states from init to stop; because of the SOURCE
 * retention, the IntDef is checked only by lint and not at run time.
 */
package com.fenvenix.modulemain.listener;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({RecoderType.INIT_RECODER, RecoderType.START_RECODER, RecoderType.PAUSE_RECODER, RecoderType.STOP_RECODER})
public @interface RecoderType {
    int INIT_RECODER = 0;
    int START_RECODER = 1;
    int PAUSE_RECODER = 2;
    int STOP_RECODER = 3;
}
