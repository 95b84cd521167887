package com.geetest.onelogin.jiyan.operator;

/**
 * This class logs an uncaughtException thrown in a task's thread.
 */
final class SafeExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The task.
     */
    final SdkTask task;

    /**
     * Instantiates a new Safe exception handler.
     *
     * @param task the task
     */
    SafeExceptionHandler(final SdkTask task) {
        this.task = task;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        // The exception is logged and swallowed; the callback never hears about a task that
        // crashed.
        ErrorLogger.log();
        throwable.getMessage();
    }
}
