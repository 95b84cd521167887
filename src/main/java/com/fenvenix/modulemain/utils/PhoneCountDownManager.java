/*
 * Stores when a verification-code countdown started and reports whether a new code may be
 * requested. Once more than 59 seconds have passed since that start, isNeedRegetCode returns true.
 */
package com.fenvenix.modulemain.utils;

public class PhoneCountDownManager {


    private static PhoneCountDownManager countDownManager;

    public static PhoneCountDownManager getInstance() {
        if (countDownManager == null) {
            synchronized (PhoneCountDownManager.class) {
                if (countDownManager == null) {
                    countDownManager = new PhoneCountDownManager();
                }
            }
        }
        return countDownManager;
    }

    /**
     * Milliseconds since the epoch, compared against System.currentTimeMillis; 0 until
     * setCountDownTime is called.
     */
    private long countDownTime = 0;

    public PhoneCountDownManager() {

    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }


    public boolean isNeedRegetCode(){
        // For example, a start 30,000 ms ago gives 30 s and returns false, while 60,000 ms ago
        // gives 60 s and returns true; with the default 0 the elapsed time is huge, so it returns
        // true.
        long elapsedSeconds = (int) ((System.currentTimeMillis() - countDownTime) / 1000);
        if(elapsedSeconds <= 59){
            return false;
        }else{
            return true;
        }
    }


}
