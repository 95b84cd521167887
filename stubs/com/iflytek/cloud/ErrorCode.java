package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's (Msc.jar + libmsc.so download only, not served by any
 * registry) error codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech was heard ("您好像没有说话哦"). */
    public static final int MSP_ERROR_NO_DATA = 10118;
    /** The recorder could not be opened. */
    public static final int ERROR_AUDIO_RECORD = 20006;
    /** A required argument is missing. */
    public static final int ERROR_INVALID_PARAM = 20012;
}
