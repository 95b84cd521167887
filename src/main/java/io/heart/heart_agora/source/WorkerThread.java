/*
 * Runs an RtcEngine on a dedicated Looper thread: run prepares the Looper, creates the message
 * handler and the engine, then marks the thread ready. joinChannel, leaveChannel, configEngine and
 * exit check the calling thread. From any other thread they post a message to WorkerThreadHandler,
 * which calls the same method again on this thread, where the real work runs. Callers start the
 * thread and call waitForReady first, because mWorkerHandler and mRtcEngine exist only once run
 * has reached that point. setFreedomSpeakRtc must come before joinChannel and the push-URL
 * methods.
 */
package io.heart.heart_agora.source;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.socks.library.KLog;

import io.agora.rtc.Constants;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.RtcEngine;
import io.heart.heart_agora.R;
import io.heart.heart_agora.handler.AudioEventHandler;
import io.heart.heart_agora.handler.DecodedEventHandler;
import io.heart.heart_agora.handler.QualityEventHandler;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_agora.handler.StatusEventHandler;
import io.heart.heart_agora.handler.UserEventHandler;
import io.speak.mediator_bean.agora.FreedomSpeakRtc;

import java.io.File;

public class WorkerThread extends Thread {

    /**
     * Message codes for WorkerThreadHandler; only their distinctness matters.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0x1010; // quit this thread
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0x2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0x2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0x2012;


    private final Context mContext;

    /**
     * Set at the end of setup in run and cleared by exit; waitForReady polls it.
     */
    private boolean mReady;

    private RtcEngine mRtcEngine;
    /**
     * Created in the constructor and passed to RtcEngine.create, so listeners can be added before
     * the thread starts.
     */
    private final AgoraEventHandler mHandler;
    private WorkerThreadHandler mWorkerHandler;

    private FreedomSpeakRtc freedomSpeakRtc;
    private String TAG = "agora";
    private boolean isPublishStreamUrl;

    public WorkerThread(Context context) {
        mContext = context;
        mHandler = new AgoraEventHandler();
    }

    /**
     * Polls in 20 ms steps until run sets mReady; an interrupt is printed and polling continues.
     * If engine setup throws inside run, mReady is never set and this keeps waiting.
     */
    public final void waitForReady() {
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after Looper.prepare, so it is bound to this thread's Looper and
        // handleMessage runs on this thread.
        mWorkerHandler = new WorkerThreadHandler(this);
        ensureRtcEngineReadyLock();
        mReady = true;
        Looper.loop();
    }

    /**
     * Creates the engine only once; later calls return the existing one. An empty app id throws
     * RuntimeException, and so does a failing create, with the original stack trace added as text.
     */
    private RtcEngine ensureRtcEngineReadyLock() {
        if (mRtcEngine == null) {
            String appId = mContext.getString(R.string.private_app_id);
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("appId异常");
            }

            try {
                KLog.e(TAG, "声网初始化");
                mRtcEngine = RtcEngine.create(mContext, appId, mHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableAudioVolumeIndication(200, 3, false);
            mRtcEngine.setRecordingAudioFrameParameters(8000, 1, 0, 16000);
            mRtcEngine.disableVideo();

            // setup the location of agora sdk log file
            String logPath = Environment.getExternalStorageDirectory() + File.separator + mContext.getPackageName()
                    + "/log/agora-rtc.log";
            mRtcEngine.setLogFile(logPath);
        }

        return mRtcEngine;
    }


    public void setFreedomSpeakRtc(FreedomSpeakRtc freedomSpeakRtc) {
        this.freedomSpeakRtc = freedomSpeakRtc;
    }

    /**
     * uid parsing matches RtcEngineManager.joinChannel: "42" gives 42, while bad or empty text
     * gives 0 and negatives become 0. With no engine yet the call returns before posting anything.
     * From another thread the role is set to broadcaster, then the original uid string is posted,
     * so the parsing and the role call run a second time on the worker thread.
     */
    public final void joinChannel(String uid) {
        int agoraUid = 0;
        if (!TextUtils.isEmpty(uid)) {
            try {
                agoraUid = Integer.parseInt(uid);
            } catch (Exception e) {
            }
        }
        agoraUid = Math.max(agoraUid, 0);
        if (mRtcEngine == null) {
            return;
        }
        // Runs on the calling thread before the hand-off, and again on the worker thread.
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            envelop.obj = new String[]{uid};
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        //创建引擎
        ensureRtcEngineReadyLock();
        KLog.e(TAG, "网频道信息" + new Gson().toJson(freedomSpeakRtc));
        // Parameters and audio profile are set before joinChannel; the role then changes from
        // broadcaster to audience once the join call returns.
        mRtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":0}");
        mRtcEngine.setAudioProfile(2, 3);
        mRtcEngine.joinChannel(freedomSpeakRtc.getRtcToken(), freedomSpeakRtc.getChannelName(), null, agoraUid);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);

    }

    /**
     * Off-thread calls are posted. On this thread it switches to audience before leaving, and does
     * nothing when no engine exists.
     */
    public final void leaveChannel() {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            mRtcEngine.leaveChannel();
        }
    }


    /**
     * role is boxed into an Object[] for the message and unboxed with an int cast in
     * handleMessage; on this thread the engine is created if needed before the role is applied.
     */
    public final void configEngine(int role) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            envelop.obj = new Object[]{role};
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        ensureRtcEngineReadyLock();
        mRtcEngine.setClientRole(role);

    }

    /**
     * Same guards and flag handling as RtcEngineManager.addPublishStreamUrl, but runs directly on
     * the calling thread without posting.
     */
    public void addPublishStreamUrl(boolean enabled) {
        if (mRtcEngine != null && !TextUtils.isEmpty(freedomSpeakRtc.getPushPath())) {
            isPublishStreamUrl = true;
            KLog.e(TAG, "开始旁推" + freedomSpeakRtc.getPushPath());
            mRtcEngine.addPublishStreamUrl(freedomSpeakRtc.getPushPath(), enabled);
        }
    }

    public void removePublishStreamUrl() {
        if (mRtcEngine != null && !TextUtils.isEmpty(freedomSpeakRtc.getPushPath())) {
            isPublishStreamUrl = false;
            KLog.e(TAG, "移除旁推" + freedomSpeakRtc.getPushPath());
            mRtcEngine.removePublishStreamUrl(freedomSpeakRtc.getPushPath());
        }
    }

    public boolean isPublishStreamUrl() {
        return isPublishStreamUrl;
    }

    /**
     * Returns Settings.Secure.ANDROID_ID and uses no engine state.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    /**
     * On this thread it clears mReady, quits the Looper so pending messages are discarded,
     * detaches mHandler from the engine and releases WorkerThreadHandler so late messages are
     * ignored. It does not leave the channel; that is done by leaveChannel.
     */
    public final void exit() {
        if (Thread.currentThread() != this) {
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        mReady = false;
        Looper.myLooper().quit();

        mRtcEngine.removeHandler(mHandler);

        mWorkerHandler.release();
    }

    /**
     * mHandler is final and set in the constructor, so these null checks always pass, and
     * registration does not depend on which thread calls it.
     */
    public void registRoleHandler(RoleEventHandler handler) {
        if (null != mHandler) {
            mHandler.addRoleHandler(handler);
        }
    }

    public void registUserHandler(UserEventHandler handler) {
        if (null != mHandler) {
            mHandler.addUserHandler(handler);
        }
    }

    public void registAudioHandler(AudioEventHandler handler) {
        if (null != mHandler) {
            mHandler.addAudioHandler(handler);
        }
    }

    public void registDecodedHandler(DecodedEventHandler handler) {
        if (null != mHandler) {
            mHandler.addDecodedHandler(handler);
        }
    }

    public void registStatusHandler(StatusEventHandler handler) {
        if (null != mHandler) {
            mHandler.addStatusHandler(handler);
        }
    }

    public void registQualityHandler(QualityEventHandler handler) {
        if (null != mHandler) {
            mHandler.addQualityHandler(handler);
        }
    }

    public int registerAudioObserver(IAudioFrameObserver observer) {
        if (mRtcEngine != null) {
            return mRtcEngine.registerAudioFrameObserver(observer);
        }
        return -1;
    }

    public void unregistRoleHandler(RoleEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeRoleHandler(handler);
        }
    }

    public void unregistUserHandler(UserEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeUserHandler(handler);
        }
    }

    public void unregistAudioHandler(AudioEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeAudioHandler(handler);
        }
    }

    public void unregistDecodedHandler(DecodedEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeDecodedHandler(handler);
        }
    }

    public void unregistStatusHandler(StatusEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeStatusHandler(handler);
        }
    }

    public void unregistQualityHandler(QualityEventHandler handler) {
        if (null != mHandler) {
            mHandler.removeQualityHandler(handler);
        }
    }

    public void unregistAllHandler() {
        if (null != mHandler) {
            mHandler.removeAllHandler();
        }
    }

    /**
     * Static nested class that holds the thread in a field cleared by release, after which
     * handleMessage ignores every message.
     */
    private static final class WorkerThreadHandler extends Handler {

        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.mWorkerThread = thread;
        }

        public void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWorkerThread == null) {
                return;
            }

            // Each case calls the matching public method; because this runs on the worker thread,
            // that method takes its direct branch instead of posting again.
            switch (msg.what) {
                case ACTION_WORKER_JOIN_CHANNEL: {
                    String[] data = (String[]) msg.obj;
                    mWorkerThread.joinChannel(data[0]);
                    break;
                }

                case ACTION_WORKER_LEAVE_CHANNEL: {
                    mWorkerThread.leaveChannel();
                    break;
                }

                case ACTION_WORKER_CONFIG_ENGINE: {

                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.configEngine((int) data[0]);

                    break;
                }

                case ACTION_WORKER_THREAD_QUIT: {
                    mWorkerThread.exit();
                    break;
                }
            }
        }
    }
}
