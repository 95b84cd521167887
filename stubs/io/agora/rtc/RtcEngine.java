package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for io.agora.rtc.RtcEngine of the Agora RTC SDK 3.4.0 (native, needs Agora's servers).
 * The real class is abstract with its engine behind create; here this class is the engine. It keeps
 * the channel, role and audio settings the app sets and reports to its handlers on its own callback
 * thread: joining gives onJoinChannelSuccess, leaving onLeaveChannel, a role change in the channel
 * onClientRoleChanged, and while in a channel with volume indication on, onAudioVolumeIndication
 * every interval. There is no audio device, so it hears silence: every reported volume is 0, and an
 * audio recording is a WAV file of silence as long as the recording ran.
 * <p>
 * Beyond the SDK: remoteUserJoined(uid) and remoteUserLeft(uid, reason) are another user entering
 * or leaving the joined channel (onUserJoined / onUserOffline).
 */
public class RtcEngine {

    private static RtcEngine instance;

    private final ScheduledExecutorService callbackThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngine");
        thread.setDaemon(true);
        return thread;
    });
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Set<Integer> remoteUids = new LinkedHashSet<>();

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int localUid;
    private long joinTime;
    private boolean localAudioEnabled = true;
    private boolean videoEnabled;
    private int recordingSignalVolume = 100;
    private int playbackSignalVolume = 100;
    private int volumeIndicationInterval;
    private ScheduledFuture<?> volumeIndication;
    private final List<String> publishStreamUrls = new ArrayList<>();
    private IAudioFrameObserver audioFrameObserver;
    private String recordingPath;
    private int recordingSampleRate;
    private long recordingStart;
    private boolean destroyed;

    private RtcEngine(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /**
     * Returns the one engine of the process, made on the first call; a later call adds its handler
     * to it. An empty app id is refused as the SDK does.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId must not be empty");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        } else {
            instance.addHandler(handler);
        }
        return instance;
    }

    /**
     * Leaves the channel and ends the engine; the next create makes a new one.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
    }

    private synchronized void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public synchronized int setChannelProfile(int profile) {
        if (channel != null) {
            return -Constants.ERR_NOT_READY;
        }
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            callback(h -> h.onClientRoleChanged(old, role));
        }
        return Constants.ERR_OK;
    }

    /**
     * A join gets a uid from the engine when uid is 0; it is refused while in a channel.
     */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (destroyed || TextUtils.isEmpty(channelName) || optionalUid < 0) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinTime = System.currentTimeMillis();
        String joined = channel;
        int uid = localUid;
        // elapsed is always 0 in this stub; the SDK reports the milliseconds from the join call to
        // its success.
        callback(h -> h.onJoinChannelSuccess(joined, uid, 0));
        startVolumeIndication();
        return Constants.ERR_OK;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return Constants.ERR_OK;
        }
        stopVolumeIndication();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinTime) / 1000);
        stats.users = 1 + remoteUids.size();
        channel = null;
        localUid = 0;
        remoteUids.clear();
        publishStreamUrls.clear();
        callback(h -> h.onLeaveChannel(stats));
        return Constants.ERR_OK;
    }

    /**
     * An interval of 0 or less turns the reports off; the SDK's smallest interval is 10 ms.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        if (interval > 0 && interval < 10) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        volumeIndicationInterval = Math.max(interval, 0);
        stopVolumeIndication();
        startVolumeIndication();
        return Constants.ERR_OK;
    }

    /**
     * This and the two volume setters only store their value in this stub, because no audio is
     * captured or played; in the SDK they change what is sent and heard.
     */
    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return Constants.ERR_OK;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingSignalVolume = volume;
        return Constants.ERR_OK;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackSignalVolume = volume;
        return Constants.ERR_OK;
    }

    /**
     * This method only checks its arguments. The SDK uses them to set the format of the recorded
     * frames it delivers to the observer.
     */
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return sampleRate > 0 && channel > 0 && samplesPerCall > 0 ? Constants.ERR_OK : -Constants.ERR_INVALID_ARGUMENT;
    }

    public synchronized int registerAudioFrameObserver(IAudioFrameObserver observer) {
        // The observer is kept but never called in this stub, while the SDK hands it audio frames.
        audioFrameObserver = observer;
        return Constants.ERR_OK;
    }

    public synchronized int disableVideo() {
        videoEnabled = false;
        return Constants.ERR_OK;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    public int stopPreview() {
        return Constants.ERR_OK;
    }

    /**
     * This stub always returns false; the SDK answers according to the device.
     */
    public boolean isTextureEncodeSupported() {
        return false;
    }

    /**
     * This method is ignored in this stub; in the SDK it switches the video to frames that the app
     * pushes itself.
     */
    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return Constants.ERR_OK;
    }

    /**
     * The SDK writes its log to this file; this stub writes nothing.
     */
    public int setLogFile(String filePath) {
        return TextUtils.isEmpty(filePath) ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    /**
     * This stub only rejects an empty string; the SDK parses the JSON and applies its settings.
     */
    public int setParameters(String parameters) {
        return TextUtils.isEmpty(parameters) ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setAudioProfile(int profile, int scenario) {
        return profile < 0 || scenario < 0 ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return Constants.ERR_OK;
    }

    /**
     * The layout is ignored in this stub; the SDK applies it to the stream it relays.
     */
    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return transcoding == null ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    /**
     * Relaying needs a broadcaster in a live channel; the url is kept until removed or the channel is
     * left.
     */
    public synchronized int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (TextUtils.isEmpty(url)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel == null || channelProfile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                || clientRole != Constants.CLIENT_ROLE_BROADCASTER) {
            return -Constants.ERR_NOT_READY;
        }
        // No onRtmpStreamingStateChanged ever follows in this stub, unlike the SDK, which reports
        // the state of the push through that callback.
        if (!publishStreamUrls.contains(url)) {
            publishStreamUrls.add(url);
        }
        return Constants.ERR_OK;
    }

    public synchronized int removePublishStreamUrl(String url) {
        return publishStreamUrls.remove(url) ? Constants.ERR_OK : -Constants.ERR_INVALID_ARGUMENT;
    }

    public synchronized int startAudioRecording(String filePath, int sampleRate, int quality) {
        if (TextUtils.isEmpty(filePath) || sampleRate <= 0) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingPath = filePath;
        recordingSampleRate = sampleRate;
        recordingStart = System.currentTimeMillis();
        return Constants.ERR_OK;
    }

    /**
     * Writes the recording: 16-bit mono silence for the time since startAudioRecording.
     */
    public synchronized int stopAudioRecording() {
        if (recordingPath == null) {
            return Constants.ERR_OK;
        }
        long samples = (System.currentTimeMillis() - recordingStart) * recordingSampleRate / 1000;
        String path = recordingPath;
        recordingPath = null;
        try (OutputStream out = new FileOutputStream(path)) {
            writeSilentWav(out, recordingSampleRate, (int) samples);
        } catch (IOException e) {
            return -1;
        }
        return Constants.ERR_OK;
    }

    /**
     * Stand-in hook: another user joins the channel this engine is in.
     */
    public synchronized void remoteUserJoined(int uid) {
        if (channel != null && uid != localUid && remoteUids.add(uid)) {
            callback(h -> h.onUserJoined(uid, (int) (System.currentTimeMillis() - joinTime)));
        }
    }

    /**
     * Stand-in hook: another user leaves the channel (reason 0: quit, 1: dropped).
     */
    public synchronized void remoteUserLeft(int uid, int reason) {
        if (remoteUids.remove(uid)) {
            callback(h -> h.onUserOffline(uid, reason));
        }
    }

    private void startVolumeIndication() {
        if (channel == null || volumeIndicationInterval <= 0 || volumeIndication != null) {
            return;
        }
        volumeIndication = callbackThread.scheduleAtFixedRate(this::reportVolumes,
                volumeIndicationInterval, volumeIndicationInterval, TimeUnit.MILLISECONDS);
    }

    private void stopVolumeIndication() {
        if (volumeIndication != null) {
            volumeIndication.cancel(false);
            volumeIndication = null;
        }
    }

    /**
     * Runs on the callback thread: the local user as uid 0 in one report, the remote users in
     * another, as the SDK does; all silent.
     */
    private void reportVolumes() {
        IRtcEngineEventHandler.AudioVolumeInfo[] local;
        IRtcEngineEventHandler.AudioVolumeInfo[] remote;
        synchronized (this) {
            if (channel == null) {
                return;
            }
            local = new IRtcEngineEventHandler.AudioVolumeInfo[]{silent(0)};
            remote = new IRtcEngineEventHandler.AudioVolumeInfo[remoteUids.size()];
            int i = 0;
            for (int uid : remoteUids) {
                remote[i++] = silent(uid);
            }
        }
        for (IRtcEngineEventHandler handler : handlers) {
            handler.onAudioVolumeIndication(local, 0);
            if (remote.length > 0) {
                handler.onAudioVolumeIndication(remote, 0);
            }
        }
    }

    private static IRtcEngineEventHandler.AudioVolumeInfo silent(int uid) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = uid;
        info.volume = 0;
        return info;
    }

    private interface HandlerCall {
        void call(IRtcEngineEventHandler handler);
    }

    private void callback(HandlerCall call) {
        callbackThread.execute(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                call.call(handler);
            }
        });
    }

    private synchronized void shutdown() {
        leaveChannel();
        destroyed = true;
        callbackThread.shutdown();
    }

    private static void writeSilentWav(OutputStream out, int sampleRate, int samples) throws IOException {
        int dataLength = samples * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putLe(header, 4, 36 + dataLength, 4);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLe(header, 16, 16, 4);
        putLe(header, 20, 1, 2);
        putLe(header, 22, 1, 2);
        putLe(header, 24, sampleRate, 4);
        putLe(header, 28, sampleRate * 2, 4);
        putLe(header, 32, 2, 2);
        putLe(header, 34, 16, 2);
        putAscii(header, 36, "data");
        putLe(header, 40, dataLength, 4);
        out.write(header);
        byte[] silence = new byte[4096];
        for (int left = dataLength; left > 0; left -= silence.length) {
            out.write(silence, 0, Math.min(left, silence.length));
        }
    }

    private static void putAscii(byte[] buffer, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            buffer[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putLe(byte[] buffer, int offset, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            buffer[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
