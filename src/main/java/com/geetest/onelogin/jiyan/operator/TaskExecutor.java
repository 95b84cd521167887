package com.geetest.onelogin.jiyan.operator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This class is to execute the task.
 */
public final class TaskExecutor {

    /**
     * There are no core threads and the queue is a hand-off queue, so every task that finds no
     * idle thread starts a new one. Idle threads exit after 60 s.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());

    /**
     * Execute.
     *
     * @param command the command
     */
    public static void execute(SdkTask command) {
        executor.execute(command);
    }
}
