/*
 * Boots the real application once under Robolectric and checks that each start-up delegate left a
 * visible mark. It then drives one plain Activity through its lifecycle to check the activity
 * tracking. Some delegates work on other threads, so those checks poll through eventually()
 * instead of asserting at once. The tracking check reads the event log from the app's files
 * directory through trackLog(). That method turns any read failure into an empty string, so the
 * poll just keeps waiting.
 */
package com.fenvenix.freedomspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.heart.config.http.constants.ApiConstant;
import io.heart.heart_agora.source.AgoraManager;
import io.heart.http.HttpConfiguration;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit_update.util.ActivityManager;
import io.heart.push.NotificationPushManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpeakApplicationTest {

    @Test
    public void startsAndTracksActivities() {
        // Returns the application Robolectric already created and ran onCreate on. The cast throws
        // if the configured application is not a SpeakApplication.
        SpeakApplication app = (SpeakApplication) RuntimeEnvironment.getApplication();
        // onCreate ran through: the static instance and context are set, ARouter is up
        assertSame(app, BaseApp.getApplication());
        assertSame(app, SpeakApplication.context);
        assertNull(ARouter.getInstance().build("/no/such").navigation());
        // the network delegate ran
        assertTrue(HttpConfiguration.getBuilder().getHost() instanceof ApiConstant);
        // the IM delegate initialised the IM client, the voice delegate created the RTC engine
        assertTrue(EMClient.getInstance().isSdkInited());
        assertNotNull(AgoraManager.getInstance().getWorkerThread().getRtcEngine());
        // the push delegate made the notification channel, the tracking delegate recorded the start,
        // the crash delegate (on its own thread) installed its crash recorder
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(NotificationPushManager.CHANNEL_ID));
        // Polls for up to about three seconds. The quotes are part of the search text, so only the
        // whole quoted name matches, not a longer name that contains it.
        assertTrue(eventually(() -> trackLog(app).contains("\"Into_Page\"")));
        // String.valueOf gives "null" when no handler is set. An object's default toString starts
        // with its class name, so this matches a handler of that class, or of any class whose name
        // begins with it, such as a nested one.
        assertTrue(eventually(() -> String.valueOf(Thread.getDefaultUncaughtExceptionHandler()).startsWith("io.heart.repair.CrashUtil")));

        // setup() runs create, start, post-create, resume and visible, so the activity ends up
        // resumed and in front.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppManager.getAppManager().getCurrentActivity());
        // isFrant() must turn true once an activity resumes, and it is checked again after destroy
        // below.
        assertTrue(app.isFrant());
        assertSame(controller.get(), app.getCurrentActivity());
        // the update delegate's activity tracker follows the activities
        assertSame(controller.get(), ActivityManager.get().topActivity());
        // the refresh header and footer the application set as defaults
        SmartRefreshLayout refresh = new SmartRefreshLayout(controller.get());
        controller.get().setContentView(refresh);
        assertTrue(refresh.getRefreshHeader() instanceof MaterialHeader);
        assertTrue(refresh.getRefreshFooter() instanceof ClassicsFooter);
        // Taking the activity through pause, stop and destroy should clear AppManager's current
        // activity and turn isFrant() back to false.
        controller.pause().stop().destroy();
        assertNull(AppManager.getAppManager().getCurrentActivity());
        assertEquals(false, app.isFrant());
    }

    /**
     * Checks the condition up to 300 times with 10 ms sleeps in between, about three seconds in
     * all. It returns one final check, so a success right at the end still counts. An interrupt
     * ends the waiting early, but the final check still runs.
     */
    private static boolean eventually(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * A missing file or any other read error returns "". That string contains no event, so
     * eventually() keeps polling instead of failing on an exception.
     */
    private static String trackLog(Context context) {
        try {
            return new String(Files.readAllBytes(new File(context.getFilesDir(), "data_track/events.log").toPath()),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
