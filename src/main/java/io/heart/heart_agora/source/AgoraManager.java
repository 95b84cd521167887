/*
 * Lazily created singleton that owns the one WorkerThread wrapping the Agora engine: init starts
 * it and waits until it is ready, deinit asks it to exit and joins it, and all three accessors
 * synchronize on this instance.
 */
package io.heart.heart_agora.source;

import android.content.Context;

import com.socks.library.KLog;

/**
 * 声网管理类
 */

public class AgoraManager {
    private static AgoraManager agoraInstance;

    public static AgoraManager getInstance() {
        if (agoraInstance==null){
            synchronized (AgoraManager.class){
                if (agoraInstance==null){
                    agoraInstance = new AgoraManager();
                }
            }
        }
        return agoraInstance;
    }

    private WorkerThread mWorkerThread;

    public AgoraManager() {
        KLog.e("xujm","WorkerThread声网初始化，，，，，，，，，，，，，，");
    }

    /**
     * 初始化声网
     * @param context
     */
    public synchronized void initWorkerThread(Context context) {
        // Repeat calls keep the existing thread.
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(context);
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
    }

    /**
     * 获取声网实体
     * @return
     */
    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    /**
     * 释放声网
     */
    public synchronized void deInitWorkerThread() {
        // exit comes before join so the thread's loop can end; afterwards getWorkerThread returns
        // null until init runs again.
        mWorkerThread.exit();
        try {
            mWorkerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mWorkerThread = null;
    }
}
