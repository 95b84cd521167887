package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's (not served by any registry) dictation result: with
 * result_type "plain" the recognized text itself.
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
