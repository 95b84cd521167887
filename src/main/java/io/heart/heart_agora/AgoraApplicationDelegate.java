/*
 * Starts the shared Agora worker thread when the application is created; low-memory events do
 * nothing.
 */
package io.heart.heart_agora;

import android.app.Application;

import io.heart.heart_agora.source.AgoraManager;
import io.heart.kit.origin.IApplicationDelegate;

public class AgoraApplicationDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(Application application) {
        initAgora(application);
    }

    @Override
    public void onLowMemory() {

    }

    /**
     * 初始化声网
     * @param application
     */
    private void initAgora(Application application){
        // Blocks until the worker is ready; later calls reuse it.
        AgoraManager.getInstance().initWorkerThread(application);
    }


}
