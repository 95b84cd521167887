/*
 * Drives the host-side channel features through Robolectric. Each test prepares accounts and
 * channels with HTTP calls on the test server, then clicks through activities, dialogs and popups.
 * It then checks toasts, on-screen texts, the clipboard, started intents and the server's later
 * answers. myRoom builds the common path home → history → room through history and homeWithIm,
 * leaving me, friend and channelId set for the test body. friendInvitesMe injects an IM invite as
 * if FRIEND had sent it, and logOutOfIm runs after every test so that IM starts each test logged
 * out.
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
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.HistoryChannelActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import io.heart.heart_im.repositories.EmClientRepository;
import io.speak.mediator_bean.responsebean.LoginBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 25–35: managing my channel, invites and sharing. */
public class ChannelHostJobsTest extends JobTest {

    /**
     * The two sign-in accounts. The tests expect ME to appear as 用户0001 and FRIEND as 用户0002 in
     * the app's lists and messages.
     */
    private static final String ME = "13700000001";
    private static final String FRIEND = "13700000002";

    /** The certificate the WeChat app is signed with (as the WeChat SDK knows it). */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Set by signIn, myRoom and homeWithIm and read by the test bodies afterwards. homeWithIm
     * signs in only while this is still null.
     */
    private LoginBean me;
    /**
     * FRIEND's token from server.loginAs, used for every request made as FRIEND.
     */
    private String friend;
    /**
     * The channel myRoom created, used by later checks that ask the server about it.
     */
    private String channelId;

    /**
     * The IM login outlives a test, so it is logged out after each one and given time to finish
     * before the next test logs in again.
     */
    @After
    public void logOutOfIm() throws Exception {
        EMClient.getInstance().logout(true, null);
        settle(100);
    }

    @Test
    public void job25_renameMyChannelFromRoomSettings() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        Dialog settings = openSettings(room);
        click(settings.findViewById(R.id.speak_channel_change_button));
        Dialog rename = shownDialog();
        assertTrue(texts(rename.getWindow().getDecorView()).contains("修改群聊主题"));
        type(rename.findViewById(R.id.et_channel), "新的名字");
        click(rename.findViewById(R.id.tv_ok));
        settle(800);
        assertEquals("修改成功", toast());
        assertFalse(rename.isShowing());
        // Both the room's title and the settings dialog still open behind the rename must show the
        // new name, so both views are checked.
        assertEquals("新的名字", ((TextView) room.findViewById(R.id.tv_channel_name)).getText().toString());
        assertTrue(texts(settings.getWindow().getDecorView()).contains("新的名字"));
    }

    @Test
    public void job26_changeMyChannelTags() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        Dialog settings = openSettings(room);
        click(settings.findViewById(R.id.speak_tag_change_button));
        settle(800);
        Dialog labels = shownDialog();
        assertTrue(texts(labels.getWindow().getDecorView()).contains("修改标签"));
        // One choice from the job list and one from the hobby list, each found by its text among
        // the rows on screen.
        click(row(labels.findViewById(R.id.rv_work), "程序员"));
        click(row(labels.findViewById(R.id.rv_funny), "音乐"));
        click(labels.findViewById(R.id.tv_commit));
        settle(800);
        assertEquals("修改成功", toast());
        List<String> shown = texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("程序员") && shown.contains("音乐"));
        // the labels sit in a scrolling page and still take up room on it
        assertTrue(settings.findViewById(R.id.fl_label).getHeight() > 0);
    }

    @Test
    public void job27_makeMyChannelPrivateKeepsOthersOut() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        Dialog settings = openSettings(room);
        CheckBox secret = settings.findViewById(R.id.cb_secret);
        // The click toggles the box to checked before its listener runs, so the request asks for a
        // non-public channel.
        click(secret);
        settle(500);
        assertEquals("修改成功", toast());
        assertTrue(secret.isChecked());
        // the settings opened again show the channel as private
        click(settings.findViewById(R.id.speak_setting_right));
        settle(500);
        // A fresh settings dialog is built from the room's channel, so it shows private only if
        // the room kept the change.
        assertTrue(((CheckBox) openSettings(room).findViewById(R.id.cb_secret)).isChecked());
        friend = server.loginAs(FRIEND);
        assertTrue(server.request(friend, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}").contains("100015"));
    }

    @Test
    public void job27_enteringSomeonesPrivateChannelIsRefused() throws Exception {
        me = signIn(ME);
        friend = server.loginAs(FRIEND);
        String id = create(friend, "私密小屋");
        server.request(me.getToken().getToken(), "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        server.request(me.getToken().getToken(), "POST", "channel/out", "{\"id\":\"" + id + "\"}");
        server.request(friend, "PUT", "channel/" + id, "{\"public\":false}");
        Activity history = history();
        // The channel is taken as the first row of the joined list.
        click(((RecyclerView) history.findViewById(R.id.rv_joined)).getChildAt(0));
        settle(2000);
        Dialog refused = shownDialog();
        assertNotNull(refused);
        assertTrue(texts(refused.getWindow().getDecorView()).contains("这是私密群，需要群成员邀请才能加入"));
        // A refusal means a dialog with the private-channel message and no activity started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void job28_handMyChannelOverFromRoomSettings() throws Exception {
        // withFriend puts FRIEND in the channel, so there is a member to hand it to.
        SpeakRoomActivity room = myRoom("老友记", true);
        Dialog settings = openSettings(room);
        click(settings.findViewById(R.id.speak_channel_switch_button));
        settle(800);
        Dialog handOver = shownDialog();
        assertTrue(texts(handOver.getWindow().getDecorView()).contains("转让群"));
        // The hand-over button sits inside FRIEND's row, so the row is found by name first.
        click(row(handOver.findViewById(R.id.channel_recycler), "用户0002").findViewById(R.id.channel_switch_button));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定将群【老友记】转让给用户0002吗？"));
        click(confirm.findViewById(R.id.tv_commit));
        settle(800);
        assertEquals("已将「老友记」转让给用户0002", toast());
        assertFalse(handOver.isShowing());
        assertFalse(settings.isShowing());
        assertEquals(View.GONE, room.findViewById(R.id.image_setting).getVisibility());
    }

    @Test
    public void job28_handMyChannelOverFromHistory() throws Exception {
        me = signIn(ME);
        channelId = create(me.getToken().getToken(), "老友记");
        server.request(me.getToken().getToken(), "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}");
        friend = server.loginAs(FRIEND);
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}");
        Activity history = history();
        ((RecyclerView) history.findViewById(R.id.rv_joined)).getChildAt(0).performLongClick();
        settle(300);
        click(history.findViewById(R.id.tv_switch));
        settle(800);
        Dialog handOver = shownDialog();
        click(row(handOver.findViewById(R.id.channel_recycler), "用户0002").findViewById(R.id.channel_switch_button));
        click(shownDialog().findViewById(R.id.tv_commit));
        settle(800);
        assertEquals("已将「老友记」转让给用户0002", toast());
        assertFalse(handOver.isShowing());
    }

    @Test
    public void job29_removeAMemberFromMyChannel() throws Exception {
        SpeakRoomActivity room = myRoom("老友记", true);
        // The first listener row is expected to be FRIEND, which the card's text then confirms.
        click(((RecyclerView) room.findViewById(R.id.rv_listener)).getChildAt(0));
        settle(500);
        Dialog card = shownDialog();
        assertTrue(texts(card.getWindow().getDecorView()).contains("用户0002"));
        click(card.findViewById(R.id.iv_more));
        // The more menu is a PopupWindow rather than a dialog, so it is fetched from the
        // Robolectric shadow.
        PopupWindow more = shadowOf(app()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_kickout));
        settle(300);
        Dialog kick = shownDialog();
        assertTrue(texts(kick.getWindow().getDecorView()).contains("确定将TA移出群聊吗？"));
        click(kick.findViewById(R.id.tv_commit));
        settle(800);
        assertFalse(kick.isShowing());
        // The removal is checked from FRIEND's side: entering again returns the removal message.
        assertTrue(server.request(friend, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}").contains("你已被移出该频道"));
    }

    @Test
    public void job30_reviewBlockedListAndUnblock() throws Exception {
        SpeakRoomActivity room = myRoom("老友记", true);
        // FRIEND is blocked through the server before the settings open, so the blocked list has a
        // row to act on.
        server.request(me.getToken().getToken(), "POST", "channel/lockUser",
                "{\"id\":\"" + channelId + "\",\"userId\":\"" + server.userIdOf(FRIEND) + "\"}");
        Dialog settings = openSettings(room);
        click(settings.findViewById(R.id.speak_setting_shield_button));
        settle(800);
        Dialog blocked = shownDialog();
        RecyclerView rows = blocked.findViewById(R.id.rv_shield);
        click(row(rows, "用户0002").findViewById(R.id.tv_shield));
        settle(800);
        // Unblocking empties the list, and FRIEND's enter request no longer carries the removal
        // message.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertFalse(server.request(friend, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}").contains("你已被移出该频道"));
    }

    @Test
    public void job31_inviteAFriendFromTheListAndFromSearch() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        // Following FRIEND is what puts them in the invite list.
        follow(me.getToken().getToken(), FRIEND);
        click(room.findViewById(R.id.image_share));
        settle(800);
        Dialog invite = shownDialog();
        View friendRow = row(invite.findViewById(R.id.rv_invite), "用户0002");
        click(friendRow.findViewById(R.id.tv_invite));
        settle(800);
        // The row is looked up again after the invite and must show 已邀请, and FRIEND's notice list
        // on the server must hold the invitation.
        assertTrue(texts(row(invite.findViewById(R.id.rv_invite), "用户0002")).contains("已邀请"));
        assertTrue(notices(friend).contains("邀请你加入「老友记」"));

        // The search dialog must show the same invited state for the row found by part of the
        // name.
        click(invite.findViewById(R.id.iv_search));
        Dialog search = shownDialog();
        type(search.findViewById(R.id.et_search), "0002");
        settle(800);
        assertTrue(texts(row(search.findViewById(R.id.rv_invite), "用户0002")).contains("已邀请"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's thumbnail is a real PNG, as on a device
    public void job32_shareMyChannelToWeChatAsAMiniProgramCard() throws Exception {
        // The WeChat package is registered before the room opens, so it is in place by the time
        // sharing runs.
        weChatInstalled();
        SpeakRoomActivity room = myRoom("老友记");
        click(room.findViewById(R.id.image_share));
        settle(500);
        click(shownDialog().findViewById(R.id.tv_share_wx));
        settle(800);
        Intent weChat = shadowOf(app()).getNextStartedActivity();
        assertNotNull(weChat);
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        // The card's text travels in the intent extras, so the check is made on their string form.
        assertTrue(weChat.getExtras().toString().contains("用户0001邀请你加入「老友记」"));
    }

    @Test
    public void job33_copyMyChannelsSecretCode() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        click(room.findViewById(R.id.image_share));
        settle(500);
        click(shownDialog().findViewById(R.id.tv_share_code));
        settle(500);
        assertEquals("暗号已复制，发送给朋友吧～", toast());
        // Only the prefix is checked; the part after # comes from the server.
        assertTrue(clipboard().startsWith("「老友记」的暗号#"));
    }

    @Test
    public void job34_acceptAnInvitationToAFriendsChannel() throws Exception {
        // IM must be logged in on the home screen first, because the invite arrives as an IM
        // message.
        MainActivity home = homeWithIm();
        friend = server.loginAs(FRIEND);
        String id = create(friend, "周末夜聊");
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        friendInvitesMe(id, "周末夜聊");
        Dialog invite = shownDialog();
        assertNotNull(invite);
        List<String> shown = texts(invite.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("周末夜聊") && shown.contains("用户0002"));
        click(invite.findViewById(R.id.tv_commit));
        settle(2000);
        assertTrue(next() instanceof SpeakRoomActivity);
        assertFalse(invite.isShowing());
    }

    @Test
    public void job35_joinAChannelFromACopiedCode() throws Exception {
        me = signIn(ME);
        friend = server.loginAs(FRIEND);
        String id = create(friend, "周末夜聊");
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        // The code is on the clipboard before MainActivity launches, and the long settle gives
        // home time to act on it.
        copy(secretCode(id));
        launch(MainActivity.class);
        settle(3000);
        Dialog card = shownDialog();
        assertNotNull(card);
        assertTrue(texts(card.getWindow().getDecorView()).contains("周末夜聊"));
        // The code is used up: once the card is shown, the clipboard reads empty.
        assertEquals("", clipboard());
        click(card.findViewById(R.id.tv_commit));
        settle(2000);
        assertTrue(next() instanceof SpeakRoomActivity);
    }

    @Test
    public void job35_aCopiedCodeTakesMeFromMyRoomToTheirs() throws Exception {
        SpeakRoomActivity mine = myRoom("山海茶馆");
        // myRoom leaves friend set, so FRIEND creates the second channel and then enters it.
        String id = create(friend, "周末夜聊");
        server.request(friend, "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        copy(secretCode(id));
        reopen(mine);
        settle(3000);
        // After my room is reopened, the card for the copied code must appear over it.
        Dialog card = shownDialog();
        assertTrue(texts(card.getWindow().getDecorView()).contains("周末夜聊"));
        click(card.findViewById(R.id.tv_commit));
        settle(3000);
        // Joining the other channel must close my room and open exactly one new room showing its
        // name, and the server must list me online there.
        assertTrue(mine.isDestroyed());
        Activity room = next();
        assertTrue(room instanceof SpeakRoomActivity);
        assertEquals("周末夜聊", ((TextView) room.findViewById(R.id.tv_channel_name)).getText().toString());
        settle(1000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(server.request(friend, "GET", "channel/onlinemembers/" + id, null).contains(me.getUser().getUserId()));
    }

    @Test
    public void job35_aCopiedPersonCodeOpensTheirCard() throws Exception {
        me = signIn(ME);
        friend = server.loginAs(FRIEND);
        // A person code comes from share/inviteusercode, whose data field is the code string
        // itself.
        String code = JsonParser.parseString(server.request(friend, "GET", "share/inviteusercode", null))
                .getAsJsonObject().get("data").getAsString();
        copy(code);
        launch(MainActivity.class);
        settle(3000);
        Dialog card = shownDialog();
        assertNotNull(card);
        assertTrue(texts(card.getWindow().getDecorView()).contains("用户0002"));
    }

    // ---- rules and error paths ----

    @Test
    public void anEmptyChannelNameIsRefusedWithoutARequest() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        click(openSettings(room).findViewById(R.id.speak_channel_change_button));
        Dialog rename = shownDialog();
        // No settle follows tv_ok: the empty name must be refused on the spot, leaving the dialog
        // open and the title unchanged.
        type(rename.findViewById(R.id.et_channel), "");
        click(rename.findViewById(R.id.tv_ok));
        assertEquals("频道名不能为空！", toast());
        assertTrue(rename.isShowing());
        assertEquals("老友记", ((TextView) room.findViewById(R.id.tv_channel_name)).getText().toString());
    }

    @Test
    public void tagsNeedAtLeastOneChoice() throws Exception {
        SpeakRoomActivity room = myRoom("老友记");
        click(openSettings(room).findViewById(R.id.speak_tag_change_button));
        settle(800);
        Dialog labels = shownDialog();
        // Committing with nothing chosen is refused with a toast, and the dialog stays open.
        click(labels.findViewById(R.id.tv_commit));
        assertEquals("请选择定位或标签", toast());
        assertTrue(labels.isShowing());
    }

    @Test
    public void aMemberWhoIsNotTheHostHasNoSettings() throws Exception {
        me = signIn(ME);
        friend = server.loginAs(FRIEND);
        String id = create(friend, "周末夜聊");
        server.request(me.getToken().getToken(), "POST", "channel/enter", "{\"id\":\"" + id + "\"}");
        Activity history = history();
        click(((RecyclerView) history.findViewById(R.id.rv_joined)).getChildAt(0));
        settle(2000);
        Activity room = next();
        assertTrue(room instanceof SpeakRoomActivity);
        assertEquals(View.GONE, room.findViewById(R.id.image_setting).getVisibility());
    }

    // ---- shared steps ----

    private SpeakRoomActivity myRoom(String name) throws Exception {
        return myRoom(name, false);
    }

    /** I am signed in and host a channel I was in before (with FRIEND in it if asked), and open it from home → history. */
    private SpeakRoomActivity myRoom(String name, boolean withFriend) throws Exception {
        me = signIn(ME);
        String token = me.getToken().getToken();
        channelId = create(token, name);
        server.request(token, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}");
        server.request(token, "POST", "channel/out", "{\"id\":\"" + channelId + "\"}");
        // FRIEND is signed in whether or not withFriend is set, so tests can use friend either
        // way.
        friend = server.loginAs(FRIEND);
        if (withFriend) {
            server.request(friend, "POST", "channel/enter", "{\"id\":\"" + channelId + "\"}");
        }
        Activity history = history();
        click(((RecyclerView) history.findViewById(R.id.rv_joined)).getChildAt(0));
        settle(2000);
        Activity room = next();
        // The assertion message names whichever activity came up if it was not a room.
        assertTrue(String.valueOf(room), room instanceof SpeakRoomActivity);
        settle(800);
        return (SpeakRoomActivity) room;
    }

    /** From home (signed in and logged into IM, as the login screen leaves it), "曾经加入过". */
    private Activity history() throws Exception {
        Activity home = homeWithIm();
        click(home.findViewById(R.id.cl_history));
        Activity history = next();
        assertTrue(history instanceof HistoryChannelActivity);
        settle(800);
        return history;
    }

    private MainActivity homeWithIm() throws Exception {
        // Tests that have already signed in keep that session; the others sign in as ME here.
        if (me == null) {
            me = signIn(ME);
        }
        // Registration comes first, with a short settle, so the IM account exists when loginIM
        // runs.
        EmClientRepository im = new EmClientRepository();
        im.registerIM(me.getUser());
        settle(200);
        im.loginIM(me.getUser());
        MainActivity home = launch(MainActivity.class);
        settle(1000);
        return home;
    }

    private Dialog openSettings(SpeakRoomActivity room) throws InterruptedException {
        View setting = room.findViewById(R.id.image_setting);
        // Asserts the setting icon is visible, as it is for the host, before clicking it.
        assertEquals(View.VISIBLE, setting.getVisibility());
        click(setting);
        Dialog settings = shownDialog();
        assertNotNull(settings);
        // 群设置 is the title SpeakSettingDialog writes into its title bar, so it identifies the
        // dialog.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("群设置"));
        return settings;
    }

    private String create(String token, String name) throws Exception {
        // The new channel's id is read from data.id in the create answer.
        return JsonParser.parseString(server.request(token, "POST", "channel/create", "{\"name\":\"" + name + "\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** The channel's secret code, as its host's app shares it. */
    private String secretCode(String id) throws Exception {
        // Requested with FRIEND's token; both callers pass a channel that FRIEND created.
        return JsonParser.parseString(server.request(friend, "GET", "share/invitecode?roomId=" + id, null))
                .getAsJsonObject().get("data").getAsString();
    }

    private void follow(String token, String phone) throws Exception {
        // Follows the user behind the phone number, sending status 1 in the body.
        server.request(token, "POST", "user/relation/follow", "{\"userId\":\"" + server.userIdOf(phone) + "\",\"status\":1}");
    }

    private String notices(String token) throws Exception {
        // Returns, as raw JSON text, the first page of up to 20 notices of type 2 for the token's
        // user.
        return server.request(token, "GET", "user/notice/list?type=2&cursor=0&count=20", null);
    }

    /** FRIEND's app invites me into their channel: the server records it and IM brings me the invite. */
    private void friendInvitesMe(String id, String name) throws Exception {
        // The server records the invite and answers with the enter code that the message must
        // carry.
        String answer = server.request(friend, "POST", "user/relation/invite",
                "{\"roomId\":\"" + id + "\",\"userId\":\"" + me.getUser().getUserId() + "\"}");
        String enterCode = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("enterCode").getAsString();
        // FRIEND enters the channel to obtain its chat room id, online count and tags for the
        // message.
        JsonObject room = JsonParser.parseString(server.request(friend, "POST", "channel/enter", "{\"id\":\"" + id + "\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject bean = new JsonObject();
        // The sender, the receiver, the channel with its chat room, and the enter code. nickName
        // matches FRIEND's displayed name, and avatar is empty.
        bean.addProperty("userId", server.userIdOf(FRIEND));
        bean.addProperty("toUserId", me.getUser().getUserId());
        bean.addProperty("nickName", "用户0002");
        bean.addProperty("avatar", "");
        bean.addProperty("chatRoomId", room.get("chatRoomId").getAsString());
        bean.addProperty("channelId", id);
        bean.addProperty("channelName", name);
        bean.addProperty("onlineNum", room.get("onlineNum").getAsInt());
        bean.add("tag", room.get("tag"));
        bean.addProperty("enterCode", enterCode);
        // Built as a received custom message from FRIEND to me in a one-to-one chat, with the bean
        // as JSON text in the invite attribute, then delivered as if it came from the IM server.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        message.setFrom(server.userIdOf(FRIEND));
        message.setTo(me.getUser().getUserId());
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new EMCustomMessageBody(""));
        message.setAttribute("invite", bean.toString());
        EMClient.getInstance().chatManager().deliverFromServer(message);
        settle(800);
    }

    /** The WeChat app is on the device (its package, signed with WeChat's certificate, which the SDK checks). */
    private void weChatInstalled() {
        // A PackageInfo carrying the WeChat package name on both itself and its application info,
        // installed into the shadow package manager.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read, coerced to text.
        return clipboard.getPrimaryClip().getItemAt(0).coerceToText(app()).toString();
    }

    /** The row of a list that shows this text. */
    private View row(View list, String text) {
        // Only the list's current children are searched, so in a RecyclerView the row must be laid
        // out. texts covers the whole row, so any text inside it matches, and a miss fails with
        // every text of the list.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }
}
