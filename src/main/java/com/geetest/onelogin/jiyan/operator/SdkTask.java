package com.geetest.onelogin.jiyan.operator;

/**
 * A Runnable that installs a DefaultExceptionHandler or SafeExceptionHandler while it runs.
 */
public abstract class SdkTask implements Runnable {

    /**
     * The exception handler.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler;

    protected SdkTask() {
        exceptionHandler = new DefaultExceptionHandler(this);
    }

    /**
     * The byte argument only selects SafeExceptionHandler; its value is ignored.
     */
    protected SdkTask(final byte b) {
        exceptionHandler = new SafeExceptionHandler(this);
    }

    protected abstract void doTask();

    @Override
    public void run() {
        // If doTask throws, the next line is skipped, so this handler stays set on the pooled
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);
        // Run the task and then set exception handler to null.
        doTask();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }
}
