/*
 * Tests features reached from home and settings: offering and downloading a new version at start,
 * sending feedback, opening the user agreement, and the cases that refuse empty feedback or report
 * no update. Every test first signs ME in with a gender already set on the server.
 * openFromSettings goes from home to the 我的 tab to settings, taps a row and launches whatever that
 * row started. Intents without a component are resolved through the package manager, as the system
 * would, before the matching class is launched with the original intent.
 */
package com.fenvenix.modulemain.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.FeedbackActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.SampleWebViewActivity;
import com.fenvenix.modulemain.activity.SettingActivity;

import io.speak.mediator_bean.responsebean.LoginBean;

import java.util.List;

import org.junit.Test;

/** Jobs 60–69: message board, matching, nearby, invite rewards, update, feedback, web pages. */
public class BoardAndSettingsJobsTest extends JobTest {

    private static final String ME = "13800000171";

    @Test
    public void job67_newVersionOfferedAtStartAndDownloaded() throws Exception {
        // The server is given a newer version with its notes and a small download payload before
        // home starts.
        server.setAppVersion("1.0.3", 1003, "修复了一些问题", false, new byte[]{'P', 'K', 3, 4});
        signInMe();
        launch(MainActivity.class);
        settle(1500);
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // The version is shown with a V prefix; the full list of texts is the failure message.
        assertTrue(shown.toString(), shown.contains("V1.0.3"));
        assertTrue(shown.contains("修复了一些问题"));
        click(dialog.findViewById(R.id.update_dialog_button));
        // The download starts as soon as the button is tapped; the second dialog, offering 立即安装,
        // appears only once it has finished.
        assertEquals("正在下载中", toast());
        settle(1500);
        Dialog install = shownDialog();
        assertNotNull(install);
        assertNotNull(findText(install.getWindow().getDecorView(), "立即安装"));
    }

    @Test
    public void job68_feedbackSentFromSettings() throws Exception {
        signInMe();
        Activity feedback = openFromSettings(R.id.tv_feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback.findViewById(R.id.et_content), "频道里听不到声音");
        click(feedback.findViewById(R.id.tv_commit));
        // Gives the submit request time to reply; the screen closes only after success.
        settle(500);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void job69_userAgreementOpensFromSettings() throws Exception {
        signInMe();
        Activity web = openFromSettings(R.id.tv_agreement);
        assertTrue(web instanceof SampleWebViewActivity);
        assertTrue(texts(web.getWindow().getDecorView()).contains("用户协议"));
        WebView page = findView(web.getWindow().getDecorView(), WebView.class);
        assertNotNull(page);
        // The web view must load the agreement from the server's host with _plat=android;
        // startsWith allows further query parameters.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://" + server.host() + "/api/page/user-agreement?_plat=android"));
    }

    @Test
    public void feedbackWithoutTextIsNotSent() throws Exception {
        signInMe();
        Activity feedback = openFromSettings(R.id.tv_feedback);
        click(feedback.findViewById(R.id.tv_commit));
        assertEquals("请输入你的意见或建议", toast());
        // Empty feedback is refused locally and the screen stays open.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void updateCheckFromSettingsWithoutNewVersion() throws Exception {
        signInMe();
        Activity settings = openSettings();
        click(settings.findViewById(R.id.tv_update));
        // No newer version is set on the server in this test, so the check reports none and opens
        // no dialog.
        assertEquals("暂无新版本可更新", toast());
        assertTrue(shownDialog() == null);
    }

    /** Signs me in; I picked my gender on an earlier visit home (job 9), so home opens without asking. */
    private LoginBean signInMe() throws Exception {
        // loginAs gives a separate server token used only to set gender 1; signIn then signs the
        // app itself in.
        server.request(server.loginAs(ME), "POST", "user/edit", "{\"gender\":1}");
        return signIn(ME);
    }

    /** Home, the "我的" tab, its settings icon: the settings screen. */
    private Activity openSettings() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Gives home time to finish starting before the tab is tapped.
        settle(1000);
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.iv_setting));
        Activity settings = next();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** Taps a row of the settings screen and starts what it asks for, resolving a link as the system does. */
    private Activity openFromSettings(int row) throws Exception {
        Activity settings = openSettings();
        click(settings.findViewById(row));
        // Takes the started intent off the queue, so it is not returned again.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        // A row that starts a link carries no component; the activity the package manager resolves
        // for it is set on the intent by class name.
        if (intent.getComponent() == null) {
            ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
            assertNotNull(intent.toString(), target);
            intent.setClassName(app(), target.activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // Launching with the original intent passes its data and extras to the screen.
        return launch(type, intent);
    }
}
