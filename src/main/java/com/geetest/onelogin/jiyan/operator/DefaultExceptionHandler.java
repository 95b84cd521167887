package com.geetest.onelogin.jiyan.operator;

/**
 * This class logs an uncaughtException thrown in a task's thread.
 */
final class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The task.
     */
    final SdkTask task;

    /**
     * Instantiates a new Default exception handler.
     *
     * @param task the task
     */
    DefaultExceptionHandler(final SdkTask task) {
        this.task = task;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        // The exception is logged and then swallowed; nothing reaches the task or its callback.
        ErrorLogger.log();
        throwable.getMessage();
    }
}
