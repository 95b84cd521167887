/*
 * Builds one JSON line per event in trackWithParam and appends it to the event file from a single
 * daemon thread. Until init sets file, lines collect in pending. init takes them out under the
 * same lock that trackWithParam uses, so every earlier line reaches the writer before any line
 * queued after file is set. As a result, the file order matches the call order. Each batch opens
 * the file in append mode and closes it again.
 */
package io.heart.track;

import android.app.Application;
import android.os.Build;

import com.socks.library.KLog;

import io.heart.kit.utils.DeviceUtil;
import io.heart.kit.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the app's analytics events on the device, one JSON object a line in
 * files/data_track/events.log: {"event", "time" (epoch ms), "userId", "props"}. There is no
 * analytics server. Events tracked before init are kept and written by init.
 */
public class DataTrackHelper {

    private static final String TAG = "DataTrack";
    static final String DIR = "data_track";
    static final String FILE = "events.log";

    /**
     * One thread writes every line, so lines keep the order of the track calls.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "data-track");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Guarded by its own monitor, which also orders the switch from buffering to writing.
     */
    private static final List<String> pending = new ArrayList<>();
    private static volatile File file;
    /**
     * Read when each event is built, so an event carries the id in effect at the time of its track
     * call.
     */
    private static volatile String userId = "";

    /**
     * Opens the event file and records the app start (Into_Page with the device and version keys).
     */
    public static void init(Application application) {
        File dir = new File(application.getFilesDir(), DIR);
        List<String> before;
        synchronized (pending) {
            file = new File(dir, FILE);
            // Copied and cleared inside the lock, so a later track call that sees file set queues
            // its line behind this batch on the single writer.
            before = new ArrayList<>(pending);
            pending.clear();
        }
        WRITER.execute(() -> {
            // Creates the directory on the writer thread before the first write; a failure only
            // shows up as the IOException that write logs.
            dir.mkdirs();
            write(before);
        });
        // The IMEI key is always recorded with an empty value.
        trackWithParam(IDataTrackConstant.EVENT_INTO_PAGE,
                IDataTrackConstant.APP_START_DEVICE_ID_KEY, DeviceUtil.getDeviceLongUuId(application),
                IDataTrackConstant.APP_START_DEVICE_MODEL_KEY, Build.MODEL,
                IDataTrackConstant.APP_START_IMEI_KEY, "",
                IDataTrackConstant.APP_START_SYSTEM_VERSION_KEY, Build.VERSION.RELEASE,
                IDataTrackConstant.APP_START_APP_VERSION_KEY, SystemUtil.getApkVersionName(application));
    }

    /**
     * The user the following events belong to; null or empty for none.
     */
    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    /**
     * Records an event with its properties given as key, value, key, value…; a key without a value
     * gets an empty one, and a null value is stored as empty.
     */
    public static void trackWithParam(String event, String... keyValues) {
        JSONObject line = new JSONObject();
        JSONObject props = new JSONObject();
        try {
            // Steps over key, value pairs. For example, ("a", "1", "b") gives {"a":"1","b":""},
            // and a null key skips its whole pair.
            for (int i = 0; keyValues != null && i < keyValues.length; i += 2) {
                if (keyValues[i] == null) {
                    continue;
                }
                String value = i + 1 < keyValues.length && keyValues[i + 1] != null ? keyValues[i + 1] : "";
                props.put(keyValues[i], value);
            }
            line.put("event", event);
            line.put("time", System.currentTimeMillis());
            line.put("userId", userId);
            line.put("props", props);
        } catch (JSONException e) {
            KLog.e(TAG, "event " + event + " not recorded", e);
            return;
        }
        String text = line.toString();
        // The null check and the buffering share the lock with init, so no line can be buffered
        // after init has taken the buffer.
        synchronized (pending) {
            if (file == null) {
                pending.add(text);
                return;
            }
        }
        List<String> one = new ArrayList<>(1);
        one.add(text);
        WRITER.execute(() -> write(one));
    }

    /**
     * An I/O error loses only this batch, after logging it.
     */
    private static void write(List<String> lines) {
        if (lines.isEmpty()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new FileWriter(file, true);
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            KLog.e(TAG, "events not written to " + file, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
