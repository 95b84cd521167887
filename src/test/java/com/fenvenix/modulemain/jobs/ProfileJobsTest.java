/*
 * Exercises the profile features against the test server. These are the profile card opened from
 * home's online row (follow toggling, avatar zoom, going to the person's room and reporting), the
 * 我的 tab's counts, and each edit on the 编辑资料 screen: avatar upload, nickname, birthday, place,
 * hometown and the recorded greeting. Server state is prepared with server.request under a user's
 * token before any screen is launched. Results are checked both on screen and in model()'s user
 * info. personInfo reaches the edit screen, and recordGreeting drives the greeting recorder from
 * it, with ShadowMediaPlayer told how long the written take lasts.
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
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.SampleWebViewActivity;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 36–47: people and my profile. */
public class ProfileJobsTest extends JobTest {

    /**
     * ME is the account signed in on the device; FRIEND acts only through server calls made with
     * its own token.
     */
    private static final String ME = "13800000001";
    private static final String FRIEND = "13800000002";

    @Test
    public void job36_profileCardFollowsZoomsAndGoesToTheirRoom() throws Exception {
        // The friend enters a channel of their own, which is what lets the card offer 去TA的群 and
        // lead into a room at the end.
        String friend = server.loginAs(FRIEND);
        friendEntersOwnChannel(friend);
        String me = signIn(ME).getToken().getToken();
        // Following beforehand makes the card open in the 已关注 state. The two taps below unfollow
        // and then follow again, so the relation ends as it began.
        server.request(me, "POST", "user/relation/follow", "{\"userId\":\"" + server.userIdOf(FRIEND) + "\",\"status\":1}");
        Activity home = launch(MainActivity.class);
        settle(1000);

        Dialog card = openCardFromOnlineRow(home);
        List<String> shown = texts(card.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户0002"));
        assertTrue(shown.toString(), shown.contains("已关注"));
        assertTrue(shown.toString(), shown.contains("去TA的群"));
        click(card.findViewById(R.id.tv_follow));
        settle(500);
        assertTrue(texts(card.getWindow().getDecorView()).contains("关注TA"));
        click(card.findViewById(R.id.tv_follow));
        settle(500);
        assertTrue(texts(card.getWindow().getDecorView()).contains("已关注"));

        // The card's avatar opens a second dialog holding avatar_iv. It is dismissed before the
        // card is used again.
        click(card.findViewById(R.id.iv_avatar));
        Dialog zoomed = shownDialog();
        assertNotNull(zoomed.findViewById(R.id.avatar_iv));
        zoomed.dismiss();

        // tv_greet on the card leads into the friend's room, which needs a longer settle before
        // next() can see it.
        click(card.findViewById(R.id.tv_greet));
        settle(1500);
        assertTrue(next() instanceof SpeakRoomActivity);
    }

    @Test
    public void job38_myTabShowsMyProfile() throws Exception {
        String me = signIn(ME).getToken().getToken();
        // The address is stored as three parts joined by '-', and only the last part, 南山区, is
        // expected on the tab.
        server.request(me, "POST", "user/edit", "{\"birthday\":\"2000-01-02\",\"address\":\"广东-深圳-南山区\"}");
        String friend = server.loginAs(FRIEND);
        // The friend following me gives one follower and no follows, so tv_focused_num must read 1
        // and tv_focusing_num 0.
        server.request(friend, "POST", "user/relation/follow", "{\"userId\":\"" + server.userIdOf(ME) + "\",\"status\":1}");
        Activity home = launch(MainActivity.class);
        click(home.findViewById(R.id.rb_my));
        settle(1000);
        // getRootView of any view on the tab gathers the text of the whole screen.
        List<String> shown = texts(home.findViewById(R.id.tv_name).getRootView());
        assertTrue(shown.toString(), shown.contains("用户0001"));
        assertTrue(shown.toString(), shown.contains("南山区"));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_focused_num)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_focusing_num)).getText().toString());
    }

    @Test
    public void job37_reportOpensTheReportPage() throws Exception {
        String me = signIn(ME).getToken().getToken();
        // Unlike job36, the friend enters no channel here, so the card is expected in the online
        // row from the follow alone.
        server.loginAs(FRIEND);
        server.request(me, "POST", "user/relation/follow", "{\"userId\":\"" + server.userIdOf(FRIEND) + "\",\"status\":1}");
        Activity home = launch(MainActivity.class);
        settle(1000);
        Dialog card = openCardFromOnlineRow(home);
        click(card.findViewById(R.id.iv_more));
        // The more button opens a PopupWindow rather than a dialog, so it is taken from the shadow
        // application instead of shownDialog.
        PopupWindow more = shadowOf(app()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_report));
        // Under Robolectric a started activity is only recorded. The intent is resolved to its
        // activity and launched by hand, keeping its extras.
        Intent report = shadowOf(app()).getNextStartedActivity();
        ResolveInfo target = app().getPackageManager().resolveActivity(report, 0);
        assertEquals(SampleWebViewActivity.class.getName(), target.activityInfo.name);
        report.setClassName(app(), target.activityInfo.name);
        Activity page = launch(SampleWebViewActivity.class, report);
        assertTrue(texts(page.getWindow().getDecorView()).contains("举报"));
        WebView web = findView(page.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The URL must carry both user ids in order; roomId must be present, but its value is not
        // checked.
        assertTrue(loaded, loaded.contains("#/freedomspeak-report?reportFromUserid=" + server.userIdOf(ME)
                + "&reportToUserid=" + server.userIdOf(FRIEND) + "&roomId="));
    }

    @Test
    public void job39_pickedAvatarIsUploadedAndSaved() throws Exception {
        signIn(ME);
        Activity info = personInfo();
        // The picker is started for a result, and its intent is kept so the result can be
        // delivered against it below.
        click(info.findViewById(R.id.iv_avator));
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertNotNull(picker);
        File image = new File(app().getCacheDir(), "picked.png");
        // A small real PNG is written to the cache directory so the upload has a readable image
        // file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        // The media is marked compressed, and its compress path is the same file, so both the
        // plain and the compressed path point at the PNG.
        picked.setCompressed(true);
        picked.setCompressPath(image.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        settle(1500);
        assertEquals("修改成功", toast());
        // A saved avatar under the test server's /files/ path shows that the upload reached the
        // server and the returned URL was stored.
        assertTrue(model().getUserInfo().getAvatar().startsWith("http://" + server.host() + "/files/"));
    }

    @Test
    public void job40_nicknameIsChanged() throws Exception {
        signIn(ME);
        Activity info = personInfo();
        click(info.findViewById(R.id.tv_name));
        Activity change = next();
        assertTrue(texts(change.getWindow().getDecorView()).contains("修改昵称"));
        type(change.findViewById(R.id.et_name), "夜猫子");
        click(change.findViewById(R.id.tv_commit));
        settle(1000);
        assertEquals("修改成功", toast());
        // The check runs on the earlier edit screen, so that screen must refresh after the change
        // screen commits.
        assertTrue(texts(info.getWindow().getDecorView()).contains("夜猫子"));
    }

    @Test
    public void job42_birthdayIsSet() throws Exception {
        signIn(ME);
        Activity info = personInfo();
        click(info.findViewById(R.id.birthday_value));
        // The date dialog is confirmed without change, so its default is stored; the expected
        // 1999-6-20 has month and day without zero padding.
        clickText(shownDialog(), "确定");
        settle(1000);
        assertEquals("修改成功", toast());
        assertTrue(texts(info.getWindow().getDecorView()).contains("1999-6-20"));
        assertEquals("1999-6-20", model().getUserInfo().getBirthday());
    }

    @Test
    public void job43_placeAndHometownAreSet() throws Exception {
        signIn(ME);
        Activity info = personInfo();
        click(info.findViewById(R.id.location_value));
        // Both pickers are confirmed at their defaults. The stored value is the full 北京市-北京市-东城区,
        // while each field shows only the district.
        clickText(shownDialog(), "确定");
        settle(1000);
        click(info.findViewById(R.id.hometown_value));
        clickText(shownDialog(), "确定");
        settle(1000);
        // One toast is checked after both edits, so it reflects the last one.
        assertEquals("修改成功", toast());
        assertEquals("东城区", ((TextView) info.findViewById(R.id.location_value)).getText().toString());
        assertEquals("东城区", ((TextView) info.findViewById(R.id.hometown_value)).getText().toString());
        assertEquals("北京市-北京市-东城区", model().getUserInfo().getHometown());
    }

    @Test
    public void job44_greetingIsRecordedAndUploaded() throws Exception {
        String me = signIn(ME).getToken().getToken();
        server.request(me, "POST", "user/edit", "{\"desc\":\"爱听歌\"}");
        Activity info = personInfo();
        // 未设置 marks that no greeting exists yet; after the upload the same field must read 已设置.
        assertTrue(texts(info.getWindow().getDecorView()).contains("未设置"));
        // 5000 ms is above the three-second minimum that greetingUnderThreeSecondsIsNotSent
        // exercises.
        Activity greet = recordGreeting(info, 5000);
        click(greet.findViewById(R.id.iv_send));
        settle(1500);
        assertEquals("招呼语上传成功", toast());
        assertTrue(greet.isFinishing());
        assertTrue(texts(info.getWindow().getDecorView()).contains("已设置"));
        // saving the greeting leaves my self-introduction as it was
        assertEquals("爱听歌", model().getUserInfo().getDesc());
    }

    @Test
    public void job45_fansListFollowsBack() throws Exception {
        signIn(ME);
        String friend = server.loginAs(FRIEND);
        server.request(friend, "POST", "user/relation/follow", "{\"userId\":\"" + server.userIdOf(ME) + "\",\"status\":1}");
        Activity home = launch(MainActivity.class);
        click(home.findViewById(R.id.rb_my));
        settle(500);
        click(home.findViewById(R.id.ll_focused));
        Activity fans = next();
        settle(1000);
        List<String> shown = texts(fans.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("粉丝"));
        assertTrue(shown.toString(), shown.contains("用户0002"));
        assertTrue(shown.toString(), shown.contains("关注"));
        RecyclerView list = fans.findViewById(R.id.rv_follow);
        // The first row is the friend. Its tv_follow starts as 关注, and following back must turn it
        // into 互相关注.
        click(list.getChildAt(0).findViewById(R.id.tv_follow));
        settle(1000);
        assertTrue(texts(fans.getWindow().getDecorView()).contains("互相关注"));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        signIn(ME);
        Activity info = personInfo();
        click(info.findViewById(R.id.tv_name));
        Activity change = next();
        // Two spaces must be refused like an empty name, with the stored name left unchanged.
        type(change.findViewById(R.id.et_name), "  ");
        click(change.findViewById(R.id.tv_commit));
        assertEquals("昵称不能为空", toast());
        assertEquals("用户0001", model().getUserInfo().getUserName());
    }

    @Test
    public void greetingUnderThreeSecondsIsNotSent() throws Exception {
        signIn(ME);
        // 2000 ms is under the three-second minimum, so the take is rejected at once, and the
        // later send tap neither finishes the screen nor stores a greeting.
        Activity greet = recordGreeting(personInfo(), 2000);
        assertEquals("录制时间不要低于3秒，请重新录制", toast());
        click(greet.findViewById(R.id.iv_send));
        assertFalse(greet.isFinishing());
        assertEquals(null, model().getUserInfo().getGreeting());
    }

    // ---- helpers ----

    /** Home, the "我的" tab, the avatar: the "编辑资料" screen. */
    private Activity personInfo() throws Exception {
        // Each step settles or waits for next() before the following tap, since the tab content
        // and the edit screen appear asynchronously.
        Activity home = launch(MainActivity.class);
        click(home.findViewById(R.id.rb_my));
        settle(500);
        click(home.findViewById(R.id.iv_avator));
        Activity info = next();
        assertTrue(texts(info.getWindow().getDecorView()).contains("编辑资料"));
        return info;
    }

    /** From "编辑资料", records a greeting of the given length (the device's recorder writes the file). */
    private Activity recordGreeting(Activity info, int millis) throws Exception {
        click(info.findViewById(R.id.tv_greet));
        Activity greet = next();
        settle(500);
        click(greet.findViewById(R.id.iv_play));
        // The test writes the take at Constants.PATH_GREET_SELF itself, with an AMR header as
        // content. The parent directory is created first because the path may not exist yet.
        File take = new File(Constants.PATH_GREET_SELF);
        take.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        // The take's length is registered with ShadowMediaPlayer before lav_wave is tapped, so the
        // app reads millis as the duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        click(greet.findViewById(R.id.lav_wave));
        settle(500);
        return greet;
    }

    private void friendEntersOwnChannel(String friend) throws Exception {
        // Creates a channel named 夜聊 as the friend, then enters it using the id from the
        // response's data object.
        JsonObject created = JsonParser.parseString(server.request(friend, "POST", "channel/create",
                "{\"name\":\"夜聊\"}")).getAsJsonObject();
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + created.getAsJsonObject("data").get("id").getAsString() + "\"}");
    }

    /**
     * Fails, naming the text, when the dialog is missing or shows no view with that text.
     */
    private void clickText(Dialog dialog, String text) throws InterruptedException {
        assertNotNull(dialog);
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        click(view);
    }

    /** Taps the first avatar in home's row of online friends and returns the profile card. */
    private Dialog openCardFromOnlineRow(Activity home) throws InterruptedException {
        // Fails when the row is empty, which happens if no online friend was set up.
        RecyclerView row = home.findViewById(R.id.rv_online);
        View avatar = row.getChildAt(0);
        assertNotNull("no one in the online row", avatar);
        tap(avatar);
        settle(1000);
        Dialog card = shownDialog();
        assertNotNull(card);
        return card;
    }

    /** A finger down and up on the view (for views that read touches rather than clicks). */
    private void tap(View view) throws InterruptedException {
        // Both events share one down time, and the up comes 50 ms later at the same point (1,1).
        // This reads as a short tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(600);
    }
}
