/*
 * Drives the splash screen through its launch outcomes. A first-time user sees a consent dialog
 * and reaches login after agreeing. A user with a saved token is signed in and sent to the guide
 * screen, whose skip label leads home. A token made stale by a newer server login sends the user
 * back to login. The signed-in cases share launchSignedIn, which stores consent and signs in
 * before the splash starts.
 */
package com.fenvenix.modulemain.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.GuideActivity;
import com.fenvenix.modulemain.activity.LoginActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.SplashActivity;

import org.junit.Test;

/** Jobs 1–3: consent on first launch, automatic sign-in, the launch promo. */
public class LaunchJobsTest extends JobTest {

    @Test
    public void job1_agreeingOnFirstLaunchLeadsToLogin() throws Exception {
        launch(SplashActivity.class);
        Dialog consent = shownDialog();
        assertNotNull(consent);
        // The consent dialog is recognised by its text containing 同意, and tv_commit is then tapped
        // as the agree button.
        assertTrue(texts(consent.getWindow().getDecorView()).contains("同意"));
        click(consent.findViewById(R.id.tv_commit));
        settle(2500);
        // next() is read only after settling, so the splash has had time to start the following
        // screen.
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(texts(login.getWindow().getDecorView()).contains("手机号登录"));
    }

    @Test
    public void job2_savedTokenSignsInAtLaunch() throws Exception {
        Activity guide = launchSignedIn();
        // No consent dialog may appear, because the agreement flag was stored before the splash
        // started.
        assertNull(shownDialog());
        assertTrue(guide instanceof GuideActivity);
        assertTrue(model().isLogin());
        assertEquals(server.userIdOf(PHONE), model().getUserInfo().getUserId());
    }

    @Test
    public void job3_promoPageIsSkippedToHome() throws Exception {
        Activity guide = launchSignedIn();
        // The guide screen shows a countdown skip label, and tapping tv_time must go straight to
        // home.
        assertTrue(texts(guide.getWindow().getDecorView()).contains("跳过 | 3s"));
        click(guide.findViewById(R.id.tv_time));
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void staleTokenAtLaunchLeadsToLogin() throws Exception {
        model().setAgreePrivate(true);
        signIn(PHONE);
        server.loginAs(PHONE); // signed in on another phone: the saved token stops working
        launch(SplashActivity.class);
        settle(1000);
        // The splash must discover the rejected token itself and clear the signed-in state, as the
        // false isLogin shows.
        assertTrue(next() instanceof LoginActivity);
        assertFalse(model().isLogin());
    }

    private static final String PHONE = "13800000002";

    /** A user who agreed and signed in before starts the app again; returns the screen after the splash. */
    private Activity launchSignedIn() throws Exception {
        // Consent and sign-in are stored before the splash starts; in the other order the splash
        // would treat this as a first launch.
        model().setAgreePrivate(true);
        signIn(PHONE);
        launch(SplashActivity.class);
        settle(2500);
        return next();
    }
}
