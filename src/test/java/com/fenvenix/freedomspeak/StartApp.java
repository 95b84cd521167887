package com.fenvenix.freedomspeak;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvenix.modulemain.activity.SplashActivity;

import io.speak.apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the API stand-in, launches the app from SplashActivity under
 * Robolectric, follows each activity the app starts, and prints each screen's visible texts and
 * writes a PNG of it under target/screens. A device would show the screens; Robolectric is the
 * host, so what the user does here (agree to the terms) and what a device gives (permissions) is
 * done by this harness. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File out = new File("target/screens");

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty("speak.api.host", server.host());
        // Granted on the application's shadow, so a permission check made anywhere in the app sees
        // these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        out.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Capped at eight screens, so activities that keep starting one another cannot loop
        // forever. Screen numbers start at 1 and prefix the file names, e.g. screen 1 is saved as
        // 1-SplashActivity.png.
        for (int screen = 1; screen <= 8 && current != null; screen++) {
            settle();
            show(screen + "-" + current.getClass().getSimpleName(), current.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen or may already be dismissed, hence
            // the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                show(screen + "-" + current.getClass().getSimpleName() + "-dialog", decor);
                // This findText only matches a view that is shown, so a hidden view with the same
                // label is never tapped.
                View agree = findText(decor, "同意");
                if (agree != null) {
                    System.out.println("  (the user taps 同意)");
                    agree.performClick();
                    settle();
                }
            }
            // Activities started through the application context are recorded on the application's
            // shadow. Only if that holds nothing is the current activity's own shadow asked.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // An intent with no component names no class that can be built here, so the walk ends
            // at that point, just as it does when nothing was started.
            current = next == null || next.getComponent() == null ? null : start(next);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent and builds it with that same intent, so its extras
        // reach the new activity. An unknown class name throws ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's timers, network answers and main-thread work run for about three seconds. */
    private static void settle() throws InterruptedException {
        // Thirty rounds. In each one the main looper's clock moves 100 ms and the thread sleeps
        // 100 ms of real time, so work delayed on either clock comes due.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height. In that case only the texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so returning here skips all of its children as
        // well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included, without
        // converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
