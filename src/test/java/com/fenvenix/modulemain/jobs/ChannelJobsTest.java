/*
 * Drives the home and voice-channel screens under Robolectric against the test server that JobTest
 * provides, with one job or case per test. Each test signs in as ME and usually has FRIEND create
 * and enter a public channel through direct server requests. It then launches MainActivity, taps
 * through real views, and asserts on the texts, toasts, dialogs and started screens that result.
 * Events the app would hear over IM, such as a user joining or being kicked, are injected as
 * chat-room messages by roomNotice. closeScreens runs around every test so that neither the
 * activity stack nor the floating bubble carries over between tests.
 */
package com.fenvenix.modulemain.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.MineActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.fenvenix.modulemain.manager.FloatWindowView;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import io.heart.kit.base.AppManager;
import io.speak.mediator_bean.responsebean.LoginBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

/** Jobs 13–24: home and voice channels. */
public class ChannelJobsTest extends JobTest {

    /**
     * The assertions expect display names of the form 用户 plus the phone's last four digits, so ME
     * shows as 用户0001 and FRIEND as 用户0002.
     */
    private static final String ME = "13800000001";
    private static final String FRIEND = "13800000002";

    /**
     * A finished screen stays in the app's activity stack under Robolectric, and the floating
     * window keeps the application it was made with; each test starts with neither.
     */
    @Before
    @After
    public void closeScreens() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        // The field is private and static, so it is opened by reflection and set with a null
        // receiver; the job21 tests then call getInstance(app()) against this test's application.
        Field bubble = FloatWindowView.class.getDeclaredField("instance");
        bubble.setAccessible(true);
        bubble.set(null, null);
    }

    @Test
    public void job13_homeShowsOnlineFriendsAndTheirLiveChannels() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        // FRIEND's channel already exists on the server when MainActivity starts, so it has to
        // come from the home screen's first load, which settle waits for.
        Activity main = launch(MainActivity.class);
        settle(1500);
        List<String> home = texts(main.getWindow().getDecorView());
        assertTrue(home.contains("用户0002"));
        assertTrue(home.contains("周末夜聊"));
        // Tapping my own avatar on home must start MineActivity.
        click(main.findViewById(R.id.iv_avatar));
        assertTrue(next() instanceof MineActivity);
    }

    @Test
    public void job14_tappingAFriendsChannelOpensTheRoom() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        System.out.println("ROOMTEXTS " + texts(room.getWindow().getDecorView()));
        assertTrue(room instanceof SpeakRoomActivity);
        assertTrue(texts(room.getWindow().getDecorView()).contains("周末夜聊"));
    }

    @Test
    public void job14_aPrivateChannelIsRefusedWithoutAnInvite() throws Exception {
        LoginBean me = signIn(ME);
        String id = friendHostsChannel(me, "周末夜聊");
        // Entering and then leaving puts the channel into my joined history, the same pair job23
        // uses; the test reaches the channel from there after it turns private.
        server.request(me.getToken().getToken(), "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        server.request(me.getToken().getToken(), "POST", "channel/out", "{\"id\":\"" + id + "\"}");
        // FRIEND, as host, switches the channel to private only after my visit, so the history row
        // exists but entry is no longer open.
        server.request(server.loginAs(FRIEND), "PUT", "channel/" + id, "{\"public\":false}");
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        click(main.findViewById(R.id.cl_history));
        Activity history = next();
        settle(1000);
        click(((RecyclerView) history.findViewById(R.id.rv_joined)).getChildAt(0));
        settle(1500);
        // The refusal must come as a dialog, and the following check proves no room screen was
        // started.
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("这是私密群，需要群成员邀请才能加入"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void job15_creatingAChannelOpensItWithMeAsHost() throws Exception {
        signIn(ME);
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        click(main.findViewById(R.id.iv_add));
        settle(500);
        View dialog = shownDialog().getWindow().getDecorView();
        // The name is typed into the first EditText found in the dialog.
        type(findView(dialog, EditText.class), "深夜电台");
        click(dialog.findViewById(R.id.tv_commit));
        settle(2000);
        Activity room = next();
        assertTrue(room instanceof SpeakRoomActivity);
        List<String> shown = texts(room.getWindow().getDecorView());
        assertTrue(shown.contains("深夜电台"));
        assertTrue(room.findViewById(R.id.image_setting).isShown());
    }

    @Test
    public void job15_anEmptyNameIsRefused() throws Exception {
        signIn(ME);
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        click(main.findViewById(R.id.iv_add));
        settle(500);
        // Commit is tapped without typing anything, so the name is empty.
        click(shownDialog().findViewById(R.id.tv_commit));
        assertEquals("频道名不能为空！", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void job16_openingMyMicPutsMeAmongTheSpeakers() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        RecyclerView speakers = room.findViewById(R.id.rv_speak_users);
        // My name must be absent before the tap, so the later presence check can only be caused by
        // the mic toggle.
        assertFalse(texts(speakers).contains("用户0001"));
        // Each tap on center_speaking toggles my mic through a server round trip that settle waits
        // for: the first tap adds 用户0001 to the speakers and the second removes it.
        click(room.findViewById(R.id.center_speaking));
        settle(1500);
        assertTrue(texts(speakers).contains("用户0001"));
        click(room.findViewById(R.id.center_speaking));
        settle(1500);
        assertFalse(texts(speakers).contains("用户0001"));
    }

    @Test
    public void job17_aTextMessageAppearsInTheChat() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        // tv_time opens the edit bar cl_edit; a successful send must hide it again.
        click(room.findViewById(R.id.tv_time));
        assertTrue(room.findViewById(R.id.cl_edit).isShown());
        type(room.findViewById(R.id.et_msg), "大家晚上好");
        click(room.findViewById(R.id.tv_send));
        settle(1000);
        assertTrue(texts(room.findViewById(R.id.rv_message)).toString(), texts(room.findViewById(R.id.rv_message)).contains("大家晚上好"));
        assertFalse(room.findViewById(R.id.cl_edit).isShown());
    }

    @Test
    public void job17_anEmptyMessageIsNotSent() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        click(room.findViewById(R.id.tv_time));
        // Sending with an empty field must raise the toast and leave the edit bar open.
        click(room.findViewById(R.id.tv_send));
        assertEquals("请说点什么...", toast());
        assertTrue(room.findViewById(R.id.cl_edit).isShown());
    }

    @Test
    public void job18_aKnockStartsTheCooldownRing() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        assertFalse(room.findViewById(R.id.left_process).isShown());
        // Knocking fills only the left cooldown ring; the right one must stay hidden.
        click(room.findViewById(R.id.left_image));
        assertTrue(room.findViewById(R.id.left_process).isShown());
        assertFalse(room.findViewById(R.id.right_process).isShown());
    }

    @Test
    public void job19_followingSomeoneFromTheOnlineList() throws Exception {
        LoginBean me = signIn(ME);
        String id = friendHostsChannel(me, "周末夜聊");
        String stranger = server.loginAs("13800000003");
        server.request(stranger, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        Activity room = enterFromHome();
        TextView counter = room.findViewById(R.id.tv_user_number);
        assertEquals("3 在线", counter.getText().toString());
        click(counter);
        settle(1000);
        RecyclerView list = shownDialog().findViewById(R.id.rv_online);
        View row = rowWith(list, "用户0003");
        assertTrue(texts(row).contains("关注"));
        // The row is looked up again after the tap instead of reusing row, because the
        // RecyclerView can rebind its children when the list refreshes.
        click(row.findViewById(R.id.tv_focus));
        settle(1000);
        assertTrue(texts(rowWith(list, "用户0003")).contains("已关注"));
    }

    @Test
    public void job20_beingKickedByTheHostClosesTheRoom() throws Exception {
        LoginBean me = signIn(ME);
        String id = friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        String myId = server.userIdOf(ME);
        // The host locks me out on the server first, and then the room notice about ME is
        // delivered; the open room must toast and finish.
        server.request(server.loginAs(FRIEND), "POST", "channel/lockUser", "{\"id\":\"" + id + "\",\"userId\":\"" + myId + "\"}");
        roomNotice(200102, ME);
        assertEquals("行为违规，已被踢出该群", toast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void job20_someoneJoiningShowsInTheChat() throws Exception {
        LoginBean me = signIn(ME);
        String id = friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        String stranger = server.loginAs("13800000003");
        server.request(stranger, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        // The stranger entered after my room opened, so the counter reading 3 and the bracketed
        // name in the chat both have to come from this notice.
        roomNotice(200100, "13800000003");
        List<String> chat = texts(room.findViewById(R.id.rv_message));
        assertTrue(chat.toString(), chat.contains("「用户0003」"));
        assertEquals("3 在线", ((TextView) room.findViewById(R.id.tv_user_number)).getText().toString());
    }

    /** The room notice the IM server sends to the room's chat room about the user with this phone. */
    private void roomNotice(int type, String phone) throws InterruptedException {
        // A custom chat-room message from admin, addressed to the chat room of the channel
        // SpeakAgoraManager currently holds, so a room must already be open when this is called.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom("admin");
        message.setTo(SpeakAgoraManager.getInstance().getChannelBean().getChatRoomId());
        message.setAttribute("type", String.valueOf(type));
        // The user is sent as JSON; for phone 13800000003, substring(7) gives 0003, so userName
        // becomes 用户0003.
        message.setAttribute("data", "{\"user\":{\"userId\":\"" + server.userIdOf(phone)
                + "\",\"userName\":\"用户" + phone.substring(7) + "\"}}");
        // deliverFromServer hands the message to the IM client's listeners as if it had been
        // received, and the settle gives the room time to react.
        EMClient.getInstance().chatManager().deliverFromServer(message);
        settle(1500);
    }

    @Test
    public void job21_minimisingShowsTheBubbleThatLeadsBack() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        // With overlay permission granted, minimising must show the bubble while the room stays
        // alive underneath.
        ShadowSettings.setCanDrawOverlays(true);
        click(room.findViewById(R.id.image_scale));
        FloatWindowView bubble = FloatWindowView.getInstance(app());
        assertTrue(bubble.isShowing());
        assertFalse(room.isFinishing());
        // Tapping the bubble must hide it and start SpeakRoomActivity again.
        bubble.performClick();
        assertFalse(bubble.isShowing());
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(SpeakRoomActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void job21_withoutOverlayPermissionTheUserIsAsked() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        // Without the permission, minimising must ask in a dialog and show no bubble.
        ShadowSettings.setCanDrawOverlays(false);
        click(room.findViewById(R.id.image_scale));
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("当前App没有悬浮窗权限,是否前往打开悬浮窗权限?"));
        assertFalse(FloatWindowView.getInstance(app()).isShowing());
    }

    @Test
    public void job22_leavingClosesTheRoom() throws Exception {
        LoginBean me = signIn(ME);
        friendHostsChannel(me, "周末夜聊");
        Activity room = enterFromHome();
        // Closing asks for confirmation first, and the room only finishes after dialog_confirm.
        click(room.findViewById(R.id.iv_close));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要退出聊天?"));
        click(confirm.findViewById(R.id.dialog_confirm));
        settle(1500);
        assertTrue(room.isFinishing());
    }

    @Test
    public void job23_historyListsJoinedChannelsAndRemovesOne() throws Exception {
        LoginBean me = signIn(ME);
        String id = friendHostsChannel(me, "周末夜聊");
        // The enter and leave pair puts the channel into my joined history.
        server.request(me.getToken().getToken(), "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        server.request(me.getToken().getToken(), "POST", "channel/out", "{\"id\":\"" + id + "\"}");
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        click(main.findViewById(R.id.cl_history));
        Activity history = next();
        settle(1000);
        RecyclerView list = history.findViewById(R.id.rv_joined);
        assertTrue(texts(list).contains("周末夜聊"));
        // A long press opens the row's menu, whose delete entry is found by its text.
        list.getChildAt(0).performLongClick();
        settle(300);
        clickText(history.getWindow().getDecorView(), "删除");
        Dialog ask = shownDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("要将群「周末夜聊」删除吗？"));
        // Confirming the delete must remove the channel's row from the list.
        click(ask.findViewById(R.id.tv_commit));
        settle(1000);
        assertFalse(texts(list).contains("周末夜聊"));
    }

    /**
     * Only rows currently laid out are searched, so a row scrolled off screen counts as missing;
     * the error lists every visible text.
     */
    private View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Taps the view showing this text (or the nearest parent that takes taps). */
    private void clickText(View root, String text) throws InterruptedException {
        // Walks up from the matching TextView to the first ancestor that has a click listener,
        // since a menu label is often not the clickable view; at the root view becomes null and
        // the assertion fails with the text as its message.
        View view = withText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(text, view);
        click(view);
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. Children are visited last
     * to first, so among several matches the later-added one wins, such as a popup laid over the
     * screen's own views.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From home, taps the first friend's channel and follows into the room screen. */
    private Activity enterFromHome() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle(1500);
        // Taps the first child of rv_friend, so the channel a test wants must be listed first.
        RecyclerView channels = main.findViewById(R.id.rv_friend);
        click(channels.getChildAt(0));
        settle(1500);
        return next();
    }

    /** FRIEND (whom I follow) creates a channel and is in it; returns its id. */
    private String friendHostsChannel(LoginBean me, String name) throws Exception {
        // FRIEND logs in first so it has a user id; my following FRIEND is what places FRIEND's
        // channel on my home.
        String friend = server.loginAs(FRIEND);
        server.request(me.getToken().getToken(), "POST", "user/relation/follow",
                "{\"userId\":\"" + server.userIdOf(FRIEND) + "\",\"status\":1}");
        JsonObject created = JsonParser.parseString(server.request(friend, "POST", "channel/create",
                "{\"name\":\"" + name + "\",\"public\":true}")).getAsJsonObject();
        // The create answer is read as data.id; if either field is missing, this line throws.
        String id = created.getAsJsonObject("data").get("id").getAsString();
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        return id;
    }
}
