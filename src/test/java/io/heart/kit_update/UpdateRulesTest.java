/*
 * Robolectric tests of the update flow built by UpdateBuilder. The check worker returns a canned
 * JSON answer instead of calling a server, and the download worker writes a fixed byte array into
 * the target file. The Recorder turns each CheckCallback call into a string in events, and await
 * polls these strings or the latest AlertDialog while idling the main looper. The active network
 * type set before a check, and whether a version was saved as ignored, choose between no update, a
 * question dialog, a skip, or a direct download followed by the install dialog.
 */
package io.heart.kit_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import io.heart.kit_update.base.CheckCallback;
import io.heart.kit_update.base.CheckWorker;
import io.heart.kit_update.base.DownloadWorker;
import io.heart.kit_update.model.CheckEntity;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.UpdatePreference;
import io.heart.update.SimpleUpdateParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    /** Answers the check with the JSON in answer, as the update API would. */
    public static class AnswerWorker extends CheckWorker {
        /**
         * Static because the builder is given the worker class, not an instance, so the tests set
         * the answer here before each check. It is volatile so the write is seen by whichever
         * thread runs check.
         */
        static volatile String answer;

        @Override
        protected String check(CheckEntity entity) {
            // The entity built from the builder's URL is ignored. Every check returns the current
            // answer, and no request is sent.
            return answer;
        }
    }

    /** "Downloads" APK_BYTES into the target file. */
    public static class BytesWorker extends DownloadWorker {
        /**
         * 2048 zero bytes. update() puts the same length into the JSON, so the declared size
         * matches the written file.
         */
        static final byte[] APK_BYTES = new byte[2048];
        static volatile String downloadedUrl;

        @Override
        protected void download(String url, File target) throws Exception {
            // Records the URL taken from the parsed update, so the Wi-Fi test can check that the
            // download used it.
            downloadedUrl = url;
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(APK_BYTES);
            }
            // Reports the download as complete (2048 of 2048) before handing over the finished
            // file.
            sendDownloadProgress(APK_BYTES.length, APK_BYTES.length);
            sendDownloadComplete(target);
        }
    }

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A resumed activity exists for the whole test while the checks run.
        Robolectric.buildActivity(Activity.class).setup();
        // Cleared before each test so a download from an earlier test cannot satisfy the Wi-Fi
        // assertion.
        BytesWorker.downloadedUrl = null;
    }

    @Test
    public void serverWithoutNewerVersionMeansNoUpdate() {
        // data is null, so the parser finds no newer version. The callback must then see exactly
        // start and noUpdate, and no dialog is shown.
        AnswerWorker.answer = "{\"resultCode\":\"0\",\"data\":null}";
        check();
        await(() -> events.contains("noUpdate"));
        assertEquals("[start, noUpdate]", events.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void optionalUpdateOffMobileDataAsksAndAnIgnoredVersionIsSkippedLater() {
        network(ConnectivityManager.TYPE_MOBILE);
        // isForce 0 makes this an optional update, and on mobile data the flow asks before
        // downloading. The dialog must be cancelable and show its negative button.
        AnswerWorker.answer = update(1003, 0);
        check();
        await(() -> events.contains("hasUpdate 1003"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // The neutral button stores version 1003 as ignored, and the preference holds it as the
        // string "1003".
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(() -> UpdatePreference.getIgnoreVersions().contains("1003"));
        // Cleared so the second check is judged only by its own events. It must report ignore and
        // not offer the update again.
        events.clear();
        check();
        await(() -> events.contains("ignore 1003"));
        assertFalse(events.contains("hasUpdate 1003"));
    }

    @Test
    public void forcedUpdateIsOfferedEvenWhenIgnoredAndCannotBeDismissed() {
        network(ConnectivityManager.TYPE_MOBILE);
        // The version is marked ignored before the check, and the wait ensures it is stored first.
        // isForce 1 must still lead to hasUpdate, with a dialog that cannot be cancelled and has
        // its negative and neutral buttons hidden.
        UpdatePreference.saveIgnoreVersion(1004);
        await(() -> UpdatePreference.getIgnoreVersions().contains("1004"));
        AnswerWorker.answer = update(1004, 1);
        check();
        await(() -> events.contains("hasUpdate 1004"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void onWifiTheUpdateDownloadsWithoutAskingAndOnlyTheInstallIsAsked() {
        // On Wi-Fi no question comes before the download, so the first dialog that appears is the
        // install dialog shown after BytesWorker completes. The test checks that dialog's title
        // and the URL that was downloaded.
        network(ConnectivityManager.TYPE_WIFI);
        AnswerWorker.answer = update(1005, 0);
        check();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("http://apk.example/1005.apk", BytesWorker.downloadedUrl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("安装包已下载完成，是否安装？", shadowOf(dialog).getTitle().toString());
    }

    /**
     * Each call builds a fresh UpdateBuilder with the stub workers, the simple parser and a
     * Recorder writing into this test's events list.
     */
    private void check() {
        UpdateBuilder.create()
                .setUrl("http://api.example/user/common/appVersion")
                .setCheckWorker(AnswerWorker.class)
                .setDownloadWorker(BytesWorker.class)
                .setUpdateParser(new SimpleUpdateParser())
                .setCheckCallback(new Recorder())
                .check();
    }

    /**
     * Example: update(1003, 0) gives version "1.0.1003", versionCode 1003, isForce 0, isPrompt 1,
     * a URL ending in "/1003.apk" and length 2048.
     */
    private static String update(int versionCode, int force) {
        return "{\"resultCode\":\"0\",\"data\":{\"version\":\"1.0." + versionCode + "\",\"versionCode\":" + versionCode
                + ",\"desc\":\"fixes\",\"isForce\":" + force + ",\"isPrompt\":1,\"url\":\"http://apk.example/"
                + versionCode + ".apk\",\"length\":" + BytesWorker.APK_BYTES.length + "}}";
    }

    /**
     * Makes the shadow ConnectivityManager report a connected active network of the given type,
     * with subtype 0, which the flow reads when deciding whether to ask first.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Waits up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round. The
     * last idle and check run after the loop, so a condition met by that final idle still passes,
     * and otherwise the test fails with the message.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * An inner class, so it writes into the current test's events list. Errors are recorded with
     * the throwable's text, so an unexpected failure shows up when events is compared or printed.
     */
    private class Recorder implements CheckCallback {
        @Override
        public void onCheckStart() {
            events.add("start");
        }

        @Override
        public void hasUpdate(Update update) {
            events.add("hasUpdate " + update.getVersionCode());
        }

        @Override
        public void noUpdate() {
            events.add("noUpdate");
        }

        @Override
        public void onCheckError(Throwable t) {
            events.add("error " + t);
        }

        @Override
        public void onUserCancel() {
            events.add("cancel");
        }

        @Override
        public void onCheckIgnore(Update update) {
            events.add("ignore " + update.getVersionCode());
        }
    }
}
