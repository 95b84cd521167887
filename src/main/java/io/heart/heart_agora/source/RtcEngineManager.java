/*
 * Holds one process-wide RtcEngine for a live-broadcast channel, created lazily through
 * getEngineManager. Callers run initRtcEngine first, which stores the FreedomSpeakRtc channel data
 * and builds the engine in audience role. They then run configAgoraEngine for the audio and video
 * settings, then joinChannel. The push-URL methods and onDestroy act on that same stored engine
 * and channel data. Listeners are collected in the AgoraEventHandler field, which is handed to the
 * engine at creation, so handlers may be registered before or after initialisation.
 */
package io.heart.heart_agora.source;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;

import io.agora.rtc.Constants;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.heart.heart_agora.R;
import io.heart.heart_agora.handler.AudioEventHandler;
import io.heart.heart_agora.handler.DecodedEventHandler;
import io.heart.heart_agora.handler.QualityEventHandler;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_agora.handler.StatusEventHandler;
import io.heart.heart_agora.handler.UserEventHandler;
import io.heart.kit.utils.StorageUtil;
import io.speak.mediator_bean.agora.FreedomSpeakRtc;

import java.io.File;

public class RtcEngineManager {
    /**
     * volatile so that the double-checked locking in getEngineManager publishes a fully
     * constructed instance to other threads.
     */
    private volatile static RtcEngineManager instance;
    private RtcEngine mRtcEngine;
    private FreedomSpeakRtc freedomSpeakRtc;
    private String TAG = "agora";
    /**
     * Set when a push URL is added and cleared when it is removed; onDestroy leaves it unchanged.
     */
    private boolean isPublishStreamUrl;

    /**
     * Double-checked locking: the unsynchronised null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static RtcEngineManager getEngineManager() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }


    /**
     * Any exception from creating or configuring the engine is printed and swallowed, and the
     * method returns true in every case, so the result does not show whether mRtcEngine was set.
     * freedomSpeakRtc is stored before the try, so it is kept even when creation then fails.
     */
    public boolean initRtcEngine(Context context, FreedomSpeakRtc freedomSpeakRtc) {
        this.freedomSpeakRtc = freedomSpeakRtc;
        try {
            KLog.e(TAG, "初始化声网");
            // The engine gets the application context rather than the caller's possibly
            // short-lived context.
            Context applicationContext = context.getApplicationContext();
            mRtcEngine = create(applicationContext, context.getString(R.string.private_app_id));
            mRtcEngine.leaveChannel();
            //频道模式
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            //旁观模式
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);

            // The log file, for example <data dir>/agora-log.txt, is set only when the data
            // directory is non-null and exists; otherwise setLogFile is not called.
            if (!(StorageUtil.getAbleDataDir(context) == null || !StorageUtil.getAbleDataDir(context).exists())) {
                //声网日志路径
                mRtcEngine.setLogFile(new File(StorageUtil.getAbleDataDir(context), "agora-log.txt").getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Requires mRtcEngine from initRtcEngine. Local audio capture is turned off and video is
     * enabled with the encoder settings from config. The result is always Integer.MAX_VALUE, not
     * an engine status code.
     */
    public int configAgoraEngine(VideoConfig config) {
        //本地话筒
        mRtcEngine.enableLocalAudio(false);
        //音量监听
        mRtcEngine.enableAudioVolumeIndication(400, 3, true);
        mRtcEngine.setAudioProfile(2, 3);
        //录制音频帧参数
        mRtcEngine.setRecordingAudioFrameParameters(8000, 1, 0, 16000);
        //Web SDK 互通
        mRtcEngine.enableWebSdkInteroperability(true);
        //启用视频模块
        mRtcEngine.enableVideo();
        // setExternalVideoSource is called only when texture encoding is supported.
        if (mRtcEngine.isTextureEncodeSupported()) {
            //视频外部采集
            mRtcEngine.setExternalVideoSource(true, true, true);
        }
        // The four-argument constructor takes no minimum bitrate, so minBitrate is copied onto the
        // configuration afterwards; with VIDEO_480P this gives bitrate 1200 and minBitrate 600.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                config.dimensions, config.frameRate, config.bitrate, config.orientationMode
        );
        //最小码率
        configuration.minBitrate = config.minBitrate;
        //设置视频属性
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        //质量参数
        mRtcEngine.setVideoQualityParameters(true);
        // The concatenation yields the JSON {"che.video.keyFrameInterval":1}; the next line
        // likewise sends {"che.video.startBitrate":600}.
        mRtcEngine.setParameters("{\"" + "che.video.keyFrameInterval" + "\":" + 1 + "}");
        mRtcEngine.setParameters("{\"" + "che.video.startBitrate" + "\":" + 600 + "}");
        return Integer.MAX_VALUE;
    }


    /**
     * Parses uid into the engine's int uid: "123" gives 123, while null, empty, non-numeric or
     * out-of-int-range text such as "abc" gives 0, and "-5" is clamped to 0. The call returns
     * silently when initRtcEngine has not set mRtcEngine, and freedomSpeakRtc must be non-null for
     * the token and channel name.
     */
    public void joinChannel(String uid) {
        int agoraUid = 0;
        if (!TextUtils.isEmpty(uid)) {
            try {
                agoraUid = Integer.valueOf(uid);
            } catch (Exception e) {
            }
        }
        if (agoraUid < 0) {
            agoraUid = 0;
        }
        if (mRtcEngine == null) {
            return;
        }
        //关闭 OpenSL
        mRtcEngine.setParameters("{\"che.audio.opensl\": false}");
        int joinResult = mRtcEngine.joinChannel(freedomSpeakRtc.getRtcToken(), freedomSpeakRtc.getChannelName(), null, agoraUid);
        KLog.e(TAG, "声网群信息" + new Gson().toJson(freedomSpeakRtc));
        KLog.e(TAG, "声网加入群" + joinResult);
        KLog.e(TAG, "声网用户" + agoraUid);
        // Video is disabled right after the join call, which overrides enableVideo from
        // configAgoraEngine.
        mRtcEngine.disableVideo();
    }


    /**
     * Passes mHandler as the engine's event handler, so the engine's callbacks go to the object
     * the regist methods add listeners to.
     */
    private RtcEngine create(Context context, String appId) throws Exception {
        return RtcEngine.create(context, appId, mHandler);
    }


    /**
     * Returns -1 when no engine exists yet; otherwise returns the engine's own result.
     */
    public int registerAudioObserver(IAudioFrameObserver observer) {
        if (mRtcEngine != null) {
            return mRtcEngine.registerAudioFrameObserver(observer);
        }
        return -1;
    }


    /**
     * False when either side is null; otherwise defers to FreedomSpeakRtc.equals.
     */
    public boolean equalsChannel(FreedomSpeakRtc freedomSpeakRtc) {
        if (this.freedomSpeakRtc != null && freedomSpeakRtc != null) {
            return this.freedomSpeakRtc.equals(freedomSpeakRtc);
        }
        return false;
    }


    public RtcEngine getmRtcEngine() {
        return mRtcEngine;
    }


    /**
     * Does nothing without an engine or with an empty push path, and freedomSpeakRtc must be
     * non-null here. The flag is set before the engine call and does not depend on its return
     * code.
     */
    public void addPublishStreamUrl(boolean enabled) {
        if (mRtcEngine != null && !TextUtils.isEmpty(freedomSpeakRtc.getPushPath())) {
            isPublishStreamUrl = true;
            KLog.e(TAG, "开始旁推" + freedomSpeakRtc.getPushPath());
            mRtcEngine.addPublishStreamUrl(freedomSpeakRtc.getPushPath(), enabled);
        }
    }

    /**
     * Same guards as addPublishStreamUrl; the flag is cleared only when the removal call is made.
     */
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
     * The regist and unregist methods forward to mHandler, which exists from construction on, so
     * the null check always passes and these work before initRtcEngine.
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


    /**
     * Initialised with the singleton before any method can run, and passed to the engine each time
     * create builds one.
     */
    private AgoraEventHandler mHandler = new AgoraEventHandler();

    /**
     * Detaches the audio observer, stops preview and leaves the channel, in that order; the engine
     * itself stays in mRtcEngine.
     */
    public void onDestroy() {
        if (mRtcEngine != null) {
            //取消接收音频数据。
            mRtcEngine.registerAudioFrameObserver(null);
            //停止视频采集和预览。
            mRtcEngine.stopPreview();
            //离开频道。
            mRtcEngine.leaveChannel();
        }
    }

}
