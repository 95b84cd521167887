/*
 * Checks the crash log that CrashUtil keeps at crash/crash.log under the external cache dir. An
 * exception that kills a thread after tryCatch, and exceptions handed to postCatchedException
 * after initBugly, must both end up as text in that file. The first test reads the file once; the
 * second polls, because the two reports may land later.
 */
package io.heart.repair;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashRulesTest {

    @Test
    public void anUncaughtCrashIsRecordedInTheCrashLogBeforeTheProcessGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashUtil.tryCatch(app, false);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("mic closed twice");
        }, "room-worker");
        crashing.start();
        // join returns only after the thread has died, and Java runs the uncaught-exception
        // handler on that thread before it dies, so the file can be read straight away.
        crashing.join();

        String log = new String(Files.readAllBytes(crashLog(app).toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("应用版本：1.0.2"));
        assertTrue(log, log.contains("uncaught in thread \"room-worker\""));
        assertTrue(log, log.contains("IllegalStateException: mic closed twice"));
    }

    @Test
    public void aCaughtExceptionIsAppendedToTheSameLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashUtil.initBugly(app, false);
        CrashUtil.postCatchedException(new RuntimeException("first"));
        CrashUtil.postCatchedException(new RuntimeException("second"));

        File file = crashLog(app);
        String log = "";
        // Polls every 10 ms for up to 1000 rounds (about 10 s) until both messages appear; a file
        // that does not exist yet reads as empty.
        for (int i = 0; i < 1000 && !(log.contains("RuntimeException: first") && log.contains("RuntimeException: second")); i++) {
            Thread.sleep(10);
            log = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(log, log.contains("RuntimeException: first"));
        assertTrue(log, log.contains("RuntimeException: second"));
    }

    private static File crashLog(Application app) {
        return new File(app.getExternalCacheDir(), "crash/crash.log");
    }
}
