/*
 * Exercises greetings, one-to-one calls, notifications, voice replies, headset mode and voice
 * matches through the home screen. ME is signed in as the app user, while FRIEND acts only through
 * server requests made with friendToken and through IM messages built here. Tests first build
 * state with the shared steps at the bottom, and signInWithFriend must run before any step that
 * reads me or friendToken. They then open home, which also logs me into IM. Incoming IM traffic is
 * an EMMessage passed to deliverFromServer, and audio lengths come from ShadowMediaPlayer media
 * info registered for each file involved. logOutOfIm tears down the call manager, the dialog
 * manager singleton and the IM login after every test.
 */
package com.fenvenix.modulemain.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.MessageActivity;
import com.fenvenix.modulemain.activity.SpeakChatActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakDialogManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import io.speak.mediator_bean.responsebean.LoginBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 48–54 and 64: greetings, 1-to-1 calls, notifications, voice replies, headset mode, matches. */
public class GreetingJobsTest extends JobTest {

    /**
     * These numbers differ from ChannelJobsTest's, so accounts created on the test server stay
     * separate.
     */
    private static final String ME = "13900000001";
    private static final String FRIEND = "13900000002";

    /**
     * Set by signInWithFriend, and null until that has run.
     */
    private LoginBean me;
    /**
     * FRIEND's server token, used to act as FRIEND without a second app.
     */
    private String friendToken;

    @After
    public void logOutOfIm() throws Exception {
        // a call or greeting popup left open would carry into the next test
        SpeakAgoraManager.getInstance().setRelease(true);
        SpeakAgoraManager.getInstance().releaseAgora();
        // The dialog manager lives in a static field, so it is cleared by hand, or the next test
        // would get this test's instance.
        SpeakDialogManager.speakDialogManager = null;
        EMClient.getInstance().logout(true, null);
        settle(100);
    }

    @Test
    public void job48_doubleTapOnlineFriendRecordsAndSendsGreeting() throws Exception {
        MainActivity main = homeWithOnlineFriend();
        // A double tap on the first online friend must open the greeting dialog for 用户0002.
        doubleTap(onlineRow(main, 0));
        Dialog greet = shownDialog();
        assertNotNull(greet);
        assertTrue(texts(greet.getWindow().getDecorView()).contains("用户0002"));

        click(greet.findViewById(R.id.iv_play));
        // recorded(4000) writes the take file and registers its length as 4000 ms, so the dialog
        // shows 00:04 after iv_wave stops recording.
        recorded(4000);
        click(greet.findViewById(R.id.iv_wave));
        assertTrue(texts(greet.getWindow().getDecorView()).contains("00:04"));
        click(greet.findViewById(R.id.tv_send));
        settle(1500);

        // Success is checked on both sides: my toast, and the greeting notice in FRIEND's notice
        // list.
        assertEquals("发送成功", toast());
        assertTrue(friendNotices().contains("对你打了招呼"));
    }

    @Test
    public void job49_acceptingAGreetingOpensTheCallScreen() throws Exception {
        MainActivity main = homeWithOnlineFriend();
        // The greeting is first created on the server, then its voice message arrives over IM
        // carrying the returned greeting id.
        greetingArrives(friendGreets());
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.contains("用户0002打招呼"));
        // The 4" label comes from the 4 seconds greetingArrives gives the voice.
        assertTrue(shown.toString(), shown.contains("4\"")); // the greeting plays

        // The accept button is searched from the decor view, because the greeting popup is laid
        // over the home screen rather than shown as a Dialog.
        click(main.getWindow().getDecorView().findViewById(R.id.button_agree));
        settle(1500);
        Activity call = next();
        assertTrue(call instanceof SpeakChatActivity);
        assertTrue(texts(call.getWindow().getDecorView()).contains("用户0001"));
    }

    @Test
    public void job50_talkOneToOneThenHangUp() throws Exception {
        MainActivity main = homeWithOnlineFriend();
        greetingArrives(friendGreets());
        click(main.getWindow().getDecorView().findViewById(R.id.button_agree));
        settle(1500);
        Activity call = next();
        // the greeter's app gets onebyone_enter and enters the same room
        server.request(friendToken, "POST", "private/enter", "{\"id\":\"" + model().getChannelBean().getId() + "\"}");
        settle(1500);
        // FRIEND's name appears in the call only after FRIEND's own entry.
        assertTrue(texts(call.getWindow().getDecorView()).contains("用户0002"));

        click(call.findViewById(R.id.iv_close));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要退出聊天?"));
        click(findText(confirm.getWindow().getDecorView(), "确定"));
        settle(1000);
        assertTrue(call.isFinishing());
    }

    @Test
    public void job51_notificationsShowGreetingAndFollowerAndFollowBack() throws Exception {
        signInWithFriend();
        // FRIEND follows me, which gives me a follower notice alongside the greeting.
        follow(friendToken, me.getUser().getUserId());
        friendGreets();
        MainActivity main = home();
        // The unread greeting and follower notice must light the red dot on home.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red).getVisibility());

        click(main.findViewById(R.id.iv_msg));
        Activity notices = next();
        settle(1500);
        List<String> shown = texts(notices.getWindow().getDecorView());
        assertTrue(shown.contains("我的通知"));
        assertTrue(shown.contains("用户0002对你打了招呼"));
        assertTrue(shown.contains("关注"));

        // Following back from the notice must turn its label to the mutual-follow text.
        click(findText(notices.getWindow().getDecorView(), "关注"));
        settle(500);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("互相关注"));
        // Greeting from the notices screen must open the recording dialog.
        click(notices.findViewById(R.id.tv_greet));
        assertNotNull(shownDialog());
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("点击录音"));
    }

    @Test
    public void job52_systemNoticesOpenFromTheNotificationsHeader() throws Exception {
        signInWithFriend();
        // The notice is posted on the server before home opens, so the notices screen has it on
        // its first load.
        server.sendSystemNotice(me.getUser().getUserId(), "直说社区公约更新了");
        MainActivity main = home();
        click(main.findViewById(R.id.iv_msg));
        Activity notices = next();
        settle(1500);

        // The ll_msg header on the notices screen leads to the system notice list.
        click(notices.findViewById(R.id.ll_msg));
        Activity system = next();
        settle(1500);
        List<String> shown = texts(system.getWindow().getDecorView());
        assertTrue(shown.contains("系统通知"));
        assertTrue(shown.contains("直说社区公约更新了"));
    }

    @Test
    public void job53_voiceReplyWhileHeadsetOffShowsBannerThatOpensNotifications() throws Exception {
        signInWithFriend();
        MainActivity main = home();
        voiceReplyArrives();
        settle(1500);
        TextView banner = (TextView) findText(main.getWindow().getDecorView(), "有1条对你说的消息，点击查看更多");
        assertNotNull(banner);

        // The banner's link is a ClickableSpan inside its text, not a view listener, so the first
        // span is taken and its onClick is called directly.
        ClickableSpan link = ((Spanned) banner.getText()).getSpans(0, banner.getText().length(), ClickableSpan.class)[0];
        link.onClick(banner);
        settle(300);
        Activity notices = next();
        assertTrue(notices instanceof MessageActivity);
    }

    @Test
    public void withHeadsetModeOnAFreshVoiceReplyIsPlayed() throws Exception {
        signInWithFriend();
        MainActivity main = home();
        // Headset mode is switched on through cl_switch and its confirmation dialog before the
        // reply arrives.
        click(main.findViewById(R.id.cl_switch));
        click(findText(shownDialog().getWindow().getDecorView(), "确认"));
        voiceReplyArrives();
        settle(1500);
        assertNotNull(findText(main.getWindow().getDecorView(), "有1条对你说的消息，正在聆听用户0002对你说…点击查看更多"));
        // The reply is 3 s long; 1500 ms plus 2500 ms gives 4000 ms, past the end of playback, so
        // the listening banner must be gone.
        settle(2500);
        assertNull(findText(main.getWindow().getDecorView(), "有1条对你说的消息，正在聆听用户0002对你说…点击查看更多"));
    }

    @Test
    public void job54_headsetModeOnAndOffIsWhatFriendsSee() throws Exception {
        signInWithFriend();
        follow(friendToken, me.getUser().getUserId());
        MainActivity main = home();
        assertTrue(myStatusAsFriendSeesIt().contains("\"headsetStatus\":\"在线\""));

        click(main.findViewById(R.id.cl_switch));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("建议佩戴耳机，确认开启吗？"));
        click(findText(confirm.getWindow().getDecorView(), "确认"));
        settle(800);
        assertTrue(myStatusAsFriendSeesIt().contains("\"headsetStatus\":\"戴着耳机\""));

        // Switching off needs no confirmation, unlike switching on.
        click(main.findViewById(R.id.cl_switch));
        settle(800);
        assertTrue(myStatusAsFriendSeesIt().contains("\"headsetStatus\":\"在线\""));
    }

    @Test
    public void job64_matchBannerThenSayingTheKeywordAcceptsAndTheCallOpens() throws Exception {
        MainActivity main = homeWithMatchingOn();
        // matchArrives has already played the banner out, so the greeting overlay is the view on
        // top of home.
        String greetingId = matchArrives();
        View greet = overlay(main);
        assertTrue(texts(greet).contains("用户0002"));

        // Once the keyword is heard, the commit button must hide.
        assertTrue(SpeechRecognizer.hear("你好直说"));
        settle(500);
        assertEquals(View.INVISIBLE, greet.findViewById(R.id.tv_commit).getVisibility());
        // the friend's app accepts in turn and tells mine to enter the call
        String accepted = server.request(friendToken, "POST", "private/accept", "{\"greetingId\":\"" + greetingId + "\",\"state\":1}");
        JsonObject enter = new JsonObject();
        enter.addProperty("userId", server.userIdOf(FRIEND));
        enter.addProperty("toUserId", me.getUser().getUserId());
        // The call room id comes from data.roomId in FRIEND's accept answer.
        enter.addProperty("channelId", JsonParser.parseString(accepted).getAsJsonObject().getAsJsonObject("data").get("roomId").getAsString());
        EMMessage receipt = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        receipt.setFrom(server.userIdOf(FRIEND));
        receipt.setTo(me.getUser().getUserId());
        receipt.setChatType(EMMessage.ChatType.Chat);
        // The onebyone_enter attribute carries the JSON that names both users and the channel to
        // enter.
        receipt.setAttribute("onebyone_enter", enter.toString());
        EMClient.getInstance().chatManager().deliverFromServer(receipt);
        settle(1500);
        Activity call = next();
        assertTrue(call instanceof SpeakChatActivity);

        // after the call, the next match closed with ✕ is declined
        click(call.findViewById(R.id.iv_close));
        click(findText(shownDialog().getWindow().getDecorView(), "确定"));
        settle(1000);
        reopen(main);
        String next = matchArrives();
        // Closing the second match with its close button must decline it, which the server
        // confirms by rejecting FRIEND's later accept.
        click(overlay(main).findViewById(R.id.iv_close));
        settle(800);
        String answer = server.request(friendToken, "POST", "private/accept", "{\"greetingId\":\"" + next + "\",\"state\":1}");
        assertTrue(answer, answer.contains("这个招呼已经处理过了"));
    }

    @Test
    public void closingAMatchDeclinesIt() throws Exception {
        MainActivity main = homeWithMatchingOn();
        String greetingId = matchArrives();
        View greet = overlay(main);
        click(greet.findViewById(R.id.iv_close));
        settle(800);
        // Closing must also take the overlay off the window.
        assertTrue(!greet.isAttachedToWindow());
        String answer = server.request(friendToken, "POST", "private/accept", "{\"greetingId\":\"" + greetingId + "\",\"state\":1}");
        assertTrue(answer, answer.contains("这个招呼已经处理过了"));
    }

    @Test
    public void pluggingInAHeadsetTurnsHeadsetModeOn() throws Exception {
        signInWithFriend();
        follow(friendToken, me.getUser().getUserId());
        // the system's sticky headset state, delivered to every new receiver
        app().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        home();
        assertTrue(myStatusAsFriendSeesIt().contains("\"headsetStatus\":\"在线\""));

        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        settle(800);
        assertTrue(myStatusAsFriendSeesIt().contains("\"headsetStatus\":\"戴着耳机\""));
    }

    @Test
    public void greetingAnOfflineFriendIsRefused() throws Exception {
        signInWithFriend();
        follow(me.getToken().getToken(), server.userIdOf(FRIEND));
        MainActivity main = home();
        doubleTap(onlineRow(main, 0));
        assertEquals("好友当前不在线，无法跟Ta打招呼哦", toast());
        // A dialog may still show, but not the recording one.
        assertTrue(!texts(shownDialog().getWindow().getDecorView()).contains("点击录音"));
    }

    @Test
    public void aGreetingShorterThanThreeSecondsIsNotSent() throws Exception {
        MainActivity main = homeWithOnlineFriend();
        doubleTap(onlineRow(main, 0));
        Dialog greet = shownDialog();
        click(greet.findViewById(R.id.iv_play));
        // 2000 ms is under the 3-second minimum, so the send must fail, keep the dialog open, and
        // leave FRIEND with no notice.
        recorded(2000);
        click(greet.findViewById(R.id.iv_wave));
        click(greet.findViewById(R.id.tv_send));
        settle(800);
        assertEquals("录制时间不要低于3秒，请重新录制", toast());
        assertTrue(greet.isShowing());
        assertTrue(!friendNotices().contains("对你打了招呼"));
    }

    @Test
    public void ignoringAGreetingClosesItWithoutACall() throws Exception {
        MainActivity main = homeWithOnlineFriend();
        greetingArrives(friendGreets());
        click(main.getWindow().getDecorView().findViewById(R.id.button_ignore));
        settle(800);
        assertEquals(null, findText(main.getWindow().getDecorView(), "用户0002打招呼"));
        // Ignoring must start no screen.
        assertEquals(null, next());
    }

    // ---- shared steps ----

    /** I am signed in, follow a friend whose headset mode is on, and am on the home screen. */
    private MainActivity homeWithOnlineFriend() throws Exception {
        signInWithFriend();
        // FRIEND reports a wired headset as on, which is what makes FRIEND count as online for
        // greetings.
        server.request(friendToken, "POST", "stats/headset", "{\"deviceStatus\":\"1\",\"isWireless\":\"0\"}");
        follow(me.getToken().getToken(), server.userIdOf(FRIEND));
        return home();
    }

    private void signInWithFriend() throws Exception {
        me = signIn(ME);
        friendToken = server.loginAs(FRIEND);
    }

    private void follow(String token, String userId) throws Exception {
        server.request(token, "POST", "user/relation/follow", "{\"userId\":\"" + userId + "\",\"status\":1}");
    }

    private MainActivity home() throws Exception {
        // The IM login comes before the launch, so home is signed in to IM from its first frame.
        logIntoIm(me.getUser());
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        return main;
    }

    private View onlineRow(MainActivity main, int index) {
        RecyclerView online = main.findViewById(R.id.rv_online);
        // Only rows already laid out exist, so index must be below the visible row count.
        return online.getChildAt(index).findViewById(R.id.rl_root);
    }

    private void doubleTap(View view) throws InterruptedException {
        // Two down/up pairs are sent back to back, each up 50 ms after its down, so they fall
        // close enough together to count as a double tap.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // The settle gives the double tap's handling, and whatever dialog or toast it raises, time
        // to finish.
        settle(600);
    }

    /** The recorder wrote a take of this length, as the device's recorder would. */
    private void recorded(int millis) throws Exception {
        // Constants.PATH_GREET is the take the greeting dialog times and sends.
        File file = new File(Constants.PATH_GREET);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's existence matters; its length comes from the media info registered
            // below.
            out.write(new byte[2048]);
        }
        // MediaInfo takes the duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.PATH_GREET), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** The friend's app uploads a greeting for me; returns its id. */
    private String friendGreets() throws Exception {
        // The 4000 ms duration matches the 4-second voice that greetingArrives delivers.
        String answer = server.request(friendToken, "POST", "private/greeting",
                "{\"targetUserId\":\"" + me.getUser().getUserId() + "\",\"duration\":\"4000\",\"content\":\"\"}");
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("greetingId").getAsString();
    }

    /** The IM server delivers the friend's greeting voice message to me. */
    private void greetingArrives(String greetingId) throws Exception {
        // The sender's card goes under the onebyone key, with the id under greetingId and a length
        // of 4 seconds.
        voiceArrives("onebyone", "greetingId", greetingId, 4);
        settle(800);
    }

    private String friendNotices() throws Exception {
        // Type 2 notices for FRIEND, first page of up to 20.
        return server.request(friendToken, "GET", "user/notice/list?type=2&cursor=0&count=20", null);
    }

    /** The IM server delivers a voice reply the friend left on my board note. */
    private void voiceReplyArrives() throws Exception {
        // Voice replies use the volume key and replyId, with a length of 3 seconds.
        voiceArrives("volume", "replyId", "1", 3);
    }

    /** The IM server delivers the friend's voice message to me, its sender's card under the given ext key. */
    private void voiceArrives(String key, String idName, String id, int seconds) throws Exception {
        // The file is named after key, so greetings and replies each get their own file in the
        // cache.
        File voice = new File(app().getCacheDir(), key + ".amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[512]);
        }
        // a voice of this length, as the media player finds it at the url the IM server gives it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(voice).toString()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        // The sender's card is JSON: ids, nickname, empty avatar, and the id under idName.
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", server.userIdOf(FRIEND));
        bean.addProperty("toUserId", me.getUser().getUserId());
        bean.addProperty("nickName", "用户0002");
        bean.addProperty("avatar", "");
        bean.addProperty(idName, id);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        message.setFrom(server.userIdOf(FRIEND));
        message.setTo(me.getUser().getUserId());
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new EMVoiceMessageBody(Uri.fromFile(voice), seconds * 1000)); // the sender's app gives milliseconds
        // The card travels as a string attribute under key, which is how the receiving side tells
        // greetings from replies.
        message.setAttribute(key, bean.toString());
        EMClient.getInstance().chatManager().deliverFromServer(message);
    }

    private String myStatusAsFriendSeesIt() throws Exception {
        // FRIEND's view of online friends, where my headsetStatus appears.
        return server.request(friendToken, "GET", "user/onlinefriends?cursor=0&count=20", null);
    }

    /** Both of us have voice matching on and the friend recorded a greeting; I am on the home screen. */
    private MainActivity homeWithMatchingOn() throws Exception {
        signInWithFriend();
        // The friend's greeting is a local file of 4000 ms, and its path is what user/edit stores.
        File greeting = playable(new File(app().getCacheDir(), "match-greet.amr"), 4000);
        server.request(friendToken, "POST", "user/edit", "{\"audioGreeting\":\"" + greeting.getPath() + "\",\"audioDuration\":4000}");
        // Both users turn matching on, or the server would have no pair to match.
        server.request(friendToken, "POST", "private/matchSwitch", "{\"status\":1}");
        server.request(me.getToken().getToken(), "POST", "private/matchSwitch", "{\"status\":1}");
        // the call-waiting tone, downloaded at an earlier start as the server's resource config names it
        File tone = playable(new File(app().getFilesDir(), "sound_soundCallWaiting.mp3"), 2000);
        // commit writes synchronously, so the tone's path is stored before home starts.
        app().getSharedPreferences("speak_resource", Context.MODE_PRIVATE).edit()
                .putString("sound_soundCallWaiting", tone.getPath()).commit();
        return home();
    }

    /** A sound file of this length, as the media player would find it. */
    private static File playable(File file, int millis) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[512]);
        }
        // Registered by plain path, which is how a player would open a file path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file;
    }

    /** The matching service pairs the friend with me: its notice arrives and the banner plays out; returns the match's greeting id. */
    private String matchArrives() throws Exception {
        // The server pairs us and returns the match as JSON, which is also the notice's data.
        String match = server.match(server.userIdOf(FRIEND), me.getUser().getUserId());
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        notice.setFrom("admin");
        notice.setTo(me.getUser().getUserId());
        notice.setChatType(EMMessage.ChatType.Chat);
        // The notice type is sent as a string.
        notice.setAttribute("type", "300100");
        notice.setAttribute("data", match);
        EMClient.getInstance().chatManager().deliverFromServer(notice);
        settle(300);
        Dialog banner = shownDialog();
        assertNotNull(banner);
        // The banner's animations only advance while it is drawn, so frames are drawn for up to
        // 3000 ms and the banner must be gone by then.
        playFrames(banner.getWindow().getDecorView(), 3000);
        assertTrue(!banner.isShowing());
        // The greeting id is read from the top level of the match JSON.
        return JsonParser.parseString(match).getAsJsonObject().get("greetingId").getAsString();
    }

    /** The view the app laid over the current screen last. */
    private static View overlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The last child of the decor view is the view added most recently.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** The screen's frames as the device draws them, for the given real time (animations run while drawing). */
    private void playFrames(View root, long millis) throws InterruptedException {
        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // still gets a 1×1 frame.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        long end = System.currentTimeMillis() + millis;
        // Stops early once root is detached, for example when the banner dismisses itself.
        while (System.currentTimeMillis() < end && root.isAttachedToWindow()) {
            root.draw(new Canvas(frame));
            // About one frame at 60 frames per second between draws.
            settle(16);
        }
    }
}
