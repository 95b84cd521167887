/*
 * Creates threads that first set the running thread's Android priority to the value given at
 * construction, then run the submitted task; if setting the priority throws, the error is printed
 * and the task still runs.
 */
package io.heart.heart_im.thread;

import java.util.concurrent.ThreadFactory;

public class BackgroundThreadFactory implements ThreadFactory {
    private final int mThreadPriority;

    public BackgroundThreadFactory(final int threadPriority) {
        super();
        this.mThreadPriority = threadPriority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        final Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Called inside run(), so the priority applies to the new thread itself and
                    // not to the thread that called newThread.
                    android.os.Process.setThreadPriority(mThreadPriority);
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
                r.run();
            }
        };

        return new Thread(wrapperRunnable);
    }
}
