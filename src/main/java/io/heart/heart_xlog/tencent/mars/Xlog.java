/*
 * All state is static and guarded by LOCK. open() sets the directory, prefix, minimum level and
 * mode; log() formats and buffers a line, and writeBuffer() appends the buffer to the current
 * day's file. Before open() or after appenderClose(), logDir is null and lines are discarded,
 * although console output still happens. An instance holds no state of its own and only gives MLog
 * access to log and appenderFlush.
 */
package io.heart.heart_xlog.tencent.mars;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The log appender behind MLog, in plain Java: lines go to one text file a day,
 * <logDir>/<namePrefix>_yyyyMMdd.xlog. In the async mode they are buffered and written on flush
 * or once the buffer is full; in the sync mode each line is written at once.
 */
public class Xlog {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final int BUFFER_LINES = 64;
    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private static final Object LOCK = new Object();
    private static final List<String> buffer = new ArrayList<>();
    /**
     * Starts at LEVEL_NONE, and with logDir still null nothing is written until open() is called.
     */
    private static int level = LEVEL_NONE;
    private static int mode = AppednerModeAsync;
    private static File logDir;
    private static String namePrefix;
    private static boolean consoleLogOpen;

    /**
     * Opens the appender. isLoadLib and pubKey belong to the native library (loading it, encrypting
     * the file) and have no meaning here; cacheDir is created but lines are buffered in memory.
     */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        synchronized (LOCK) {
            if (cacheDir != null) {
                new File(cacheDir).mkdirs();
            }
            File dir = new File(logDir);
            dir.mkdirs();
            Xlog.logDir = dir;
            Xlog.namePrefix = namePrefix;
            Xlog.level = level;
            Xlog.mode = mode;
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public static void appenderClose() {
        synchronized (LOCK) {
            writeBuffer();
            logDir = null;
            level = LEVEL_NONE;
        }
    }

    public void log(int logLevel, String tag, String msg) {
        // Only levels 0 to 5 pass, which matches the six entries of LEVEL_NAMES; LEVEL_NONE and
        // out-of-range values are dropped before the console too.
        if (logLevel < LEVEL_VERBOSE || logLevel >= LEVEL_NONE) {
            return;
        }
        if (consoleLogOpen) {
            // Shifts onto Android priorities, where VERBOSE is 2: LEVEL_DEBUG 1 becomes 3,
            // LEVEL_ERROR 4 becomes 6 and LEVEL_FATAL 5 becomes 7, and Math.min caps the result at
            // ASSERT.
            Log.println(Math.min(Log.ASSERT, logLevel + Log.VERBOSE), tag, msg);
        }
        synchronized (LOCK) {
            // Lines below the level set in open() are dropped, and so is everything after
            // appenderClose has set logDir to null.
            if (logDir == null || logLevel < level) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
            buffer.add("[" + LEVEL_NAMES[logLevel] + "][" + time + "][" + android.os.Process.myPid() + ", "
                    + Thread.currentThread().getId() + "][" + tag + "] " + msg);
            // Sync mode writes every line at once. Async mode writes on the 64th buffered line,
            // and in between only on appenderFlush or appenderClose.
            if (mode == AppednerModeSync || buffer.size() >= BUFFER_LINES) {
                writeBuffer();
            }
        }
    }

    /**
     * The appender writes the buffer on the calling thread whether isSync is set or not.
     */
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            writeBuffer();
        }
    }

    public int getLogLevel() {
        return level;
    }

    private static void writeBuffer() {
        // Without an open directory the buffer is left untouched, so lines logged before
        // appenderClose cleared logDir are not written later.
        if (logDir == null || buffer.isEmpty()) {
            return;
        }
        Writer writer = null;
        try {
            // The file is chosen by the time of the write, not the time of each line, so lines
            // buffered before midnight go into the next day's file. The file is opened in append
            // mode and closed after every write.
            writer = new FileWriter(fileOf(new Date()), true);
            for (String line : buffer) {
                writer.write(line);
                writer.write('\n');
            }
            // The buffer is cleared only after every line was written; on an IOException it is
            // kept, and its lines are tried again at the next write.
            buffer.clear();
        } catch (IOException e) {
            Log.e("Xlog", "write " + logDir, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static File fileOf(Date day) {
        return new File(logDir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day) + ".xlog");
    }
}
