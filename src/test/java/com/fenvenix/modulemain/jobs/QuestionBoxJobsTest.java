/*
 * Covers the question box end to end: opening and closing it from home, sharing its link,
 * answering a question by voice, playing answers back, reaching the answer page from a push, and
 * skipping or timing out questions. Each test signs in and reaches AnswerQuickActivity through
 * boxScreenFromHome. That helper logs into IM and builds the activity with its own controller,
 * kept in boxController so tests can tear it down later. Questions are created with
 * server.askQuestion and then reach the app as an IM chat-room message or as a push. Server state
 * is read back through boxInfo, waitingList and waitingQuestion.
 */
package com.fenvenix.modulemain.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.AnswerHistoryActivity;
import com.fenvenix.modulemain.activity.AnswerQuickActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.adapter.AnswerAdapter;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import io.speak.mediator_bean.responsebean.LoginBean;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 55–59: the question box (问答盒子). */
public class QuestionBoxJobsTest extends JobTest {

    private static final String ME = "13800000061";

    /**
     * Set by boxScreenFromHome. It holds the box activity built outside launch(), so tests can
     * take it through pause, stop and destroy.
     */
    private ActivityController<AnswerQuickActivity> boxController;


    /** The voice engine and the answering flag are process-wide; the next test starts out of any room. */
    @After
    public void leaveVoice() {
        SpeakAgoraManager.getInstance().setRelease(true);
        SpeakAgoraManager.getInstance().releaseAgora();
        // The answering flag is cleared last, so a test that ended mid-answer does not leave the
        // next test answering.
        Constants.ISANSWER = false;
    }

    @Test
    public void job55_openAndCloseMyQuestionBoxFromHome() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = boxScreenFromHome();
        // Before opening, cl_close shows the intro text. Tapping lav_open sets status 1 at the
        // server and shows the answered count, starting at 0.
        assertEquals(View.VISIBLE, box.findViewById(R.id.cl_close).getVisibility());
        assertTrue(texts(box.getWindow().getDecorView()).contains(
                "开启后分享给好友，对方可以匿名任意提问，你可以选择语音回答或跳过回答，玩的就是心跳，快来开启吧！"));
        click(box.findViewById(R.id.lav_open));
        settle(1000);
        assertTrue(texts(box.getWindow().getDecorView()).contains("已经回答了0个问题"));
        assertEquals(1, boxInfo(me).get("status").getAsInt());

        // Back asks whether to stay in the background. tv_cancle declines, which finishes the
        // screen and sets the box's status back to 0.
        click(box.findViewById(R.id.iv_back));
        Dialog ask = shownDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("保持后台可以收到好友的提问，是否要继续保持后台？"));
        click(ask.findViewById(R.id.tv_cancle));
        settle(1000);
        assertTrue(box.isFinishing());
        assertEquals(0, boxInfo(me).get("status").getAsInt());
    }

    @Test
    public void job56_shareMyQuestionBoxAsALink() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        click(box.findViewById(R.id.iv_share));
        settle(800);
        Dialog share = shownDialog();
        assertNotNull(share);
        click(share.findViewById(R.id.tv_link));
        assertEquals("链接已复制到剪切板,快去分享吧～", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link must be the box title followed directly by an http URL ending in ?boxId=
        // and the box id, both read from questionanswer/info.
        assertTrue(copied, copied.startsWith(boxInfo(me).get("title").getAsString() + "http")
                && copied.endsWith("?boxId=" + boxInfo(me).get("id").getAsString()));
        // The waiting text must still show afterwards, since copying the link does not leave the
        // box screen.
        assertTrue(texts(box.getWindow().getDecorView()).contains("戴好耳机，一大波问题即将袭来"));
    }

    @Test
    public void job57_answerAnIncomingQuestionByVoice() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        questionArrives(me, "你最喜欢什么颜色？");
        List<String> shown = texts(box.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("你最喜欢什么颜色？"));
        // Both 59s and 58s are accepted, because the countdown may tick during the settle inside
        // questionArrives.
        assertTrue(shown.toString(), shown.contains("59s") || shown.contains("58s"));

        answer(box);
        assertTrue(texts(box.getWindow().getDecorView()).contains("已经回答了1个问题"));
        // After the only question is answered, cl_share is shown again.
        assertEquals(View.VISIBLE, box.findViewById(R.id.cl_share).getVisibility());
    }

    @Test
    public void job58_listenBackToMyAnsweredQuestions() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        questionArrives(me, "你最喜欢什么颜色？");
        answer(box);

        click(box.findViewById(R.id.cl_share_history));
        Activity history = next();
        assertTrue(history instanceof AnswerHistoryActivity);
        settle(1000);
        List<String> shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("你最喜欢什么颜色？"));
        // The 3" length comes from the 3000 ms that answer registers for the recording.
        assertTrue(shown.toString(), shown.contains("3\""));

        // An answer that played to its end plays again on the next tap.
        RecyclerView answers = history.findViewById(R.id.rv_answer);
        // The answer's own voice path, taken from the adapter's first item, gets a 3000 ms
        // duration so playback ends inside the 4500 ms settle.
        String voice = ((AnswerAdapter) answers.getAdapter()).getData().get(0).getAnswer().getAnswerPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(history.findViewById(R.id.cl_wave));
        settle(4500);
        // When playback has ended, iv_wave is visible again; a second tap must start playback anew
        // and hide it.
        assertEquals(View.VISIBLE, history.findViewById(R.id.iv_wave).getVisibility());
        click(history.findViewById(R.id.cl_wave));
        settle(500);
        assertEquals(View.GONE, history.findViewById(R.id.iv_wave).getVisibility());
    }

    @Test
    public void job59_aPushOfANewQuestionOpensTheAnswerPage() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        click(box.findViewById(R.id.iv_back));
        // tv_commit chooses to stay in the background, unlike tv_cancle in job55. The screen still
        // finishes, and its controller is destroyed so that only the notification can reopen the
        // box.
        click(shownDialog().findViewById(R.id.tv_commit));
        assertTrue(box.isFinishing());
        boxController.pause().stop().destroy();

        String id = server.askQuestion(server.userIdOf(ME), "周末一般做什么？");
        CustomMessage push = new CustomMessage();
        push.title = "你收到了一个新问题";
        push.message = "周末一般做什么？";
        // The push extra is the server's own waiting-question JSON for the new id, found through
        // waitingQuestion.
        push.extra = waitingQuestion(me, id).toString();
        pushArrives(push);

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shownNotifications = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected, with the push title as its content title.
        assertEquals(1, shownNotifications.size());
        Notification notification = shownNotifications.get(0);
        assertEquals("你收到了一个新问题", shadowOf(notification).getContentTitle());

        // The notification's saved intent is resolved and launched, as a tap on it would be.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ResolveInfo target = app().getPackageManager().resolveActivity(tap, 0);
        assertEquals(AnswerQuickActivity.class.getName(), target.activityInfo.name);
        AnswerQuickActivity answer = launch(AnswerQuickActivity.class, tap.setClassName(app(), target.activityInfo.name));
        settle(2000);
        List<String> shown = texts(answer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("周末一般做什么？"));
    }

    @Test
    public void skippingAQuestionMovesOnAndListsItAsUnanswered() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        questionArrives(me, "你最喜欢什么颜色？");
        // iv_jump skips the question. The share panel then shows with the answered count still 0.
        click(box.findViewById(R.id.iv_jump));
        settle(1000);
        assertEquals(View.VISIBLE, box.findViewById(R.id.cl_share).getVisibility());
        assertTrue(texts(box.getWindow().getDecorView()).contains("已经回答了0个问题"));
        // The history endpoint with type=2 must list the skipped question.
        JsonObject unanswered = JsonParser.parseString(server.request(me.getToken().getToken(), "GET",
                "questionanswer/historybytype?count=20&cursor=0&type=2", null)).getAsJsonObject();
        assertTrue(unanswered.toString(), unanswered.toString().contains("你最喜欢什么颜色？"));
    }

    @Test
    public void questionsThatTimedOutAreListedAndCleared() throws Exception {
        LoginBean me = signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        click(box.findViewById(R.id.iv_back));
        click(shownDialog().findViewById(R.id.tv_commit));
        boxController.pause().stop().destroy();
        // The question is asked while the box is still open, so it is waiting when the status is
        // set to 0.
        server.askQuestion(server.userIdOf(ME), "你养猫吗？");
        // the box is closed elsewhere (entering a voice channel closes it, job 14) while the question waits
        server.request(me.getToken().getToken(), "POST", "questionanswer/edit", "{\"status\":0}");

        // Reopening the box must show the question under 超时未回答的问题, numbered from 1.
        box = boxScreenFromHome();
        click(box.findViewById(R.id.lav_open));
        settle(1500);
        List<String> shown = texts(box.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("超时未回答的问题"));
        assertTrue(shown.toString(), shown.contains("1.你养猫吗？"));

        // iv_timeout clears the timed-out list. Afterwards the server's invalidList must be empty
        // and cl_share shown.
        click(box.findViewById(R.id.iv_timeout));
        settle(800);
        assertEquals(View.VISIBLE, box.findViewById(R.id.cl_share).getVisibility());
        assertTrue(waitingList(me).getAsJsonArray("invalidList").isEmpty());
    }

    @Test
    public void historyBeforeAnyAnswerIsRefused() throws Exception {
        signIn(ME);
        AnswerQuickActivity box = openBoxFromHome();
        click(box.findViewById(R.id.cl_share_history));
        // With no answers yet, the tap only shows a toast and starts no activity, so next() is
        // null.
        assertEquals("当前还没有历史回答，快去分享吧", toast());
        assertEquals(null, next());
    }

    /** From home, taps the question-box entry, passes the one-time banner prompt and follows into the box screen. */
    private AnswerQuickActivity boxScreenFromHome() throws Exception {
        // IM login comes first. The loop then waits up to 50 × 100 ms = 5 s for the IM connection,
        // and carries on even if it never connects.
        logIntoIm(model().getUserInfo());
        MainActivity main = launch(MainActivity.class);
        for (int i = 0; i < 50 && !EMClient.getInstance().isConnected(); i++) {
            settle(100);
        }
        settle(500);
        click(main.findViewById(R.id.iv_answer));
        Dialog banner = shownDialog();
        // The prompt may not show, so tv_cancle is tapped only when a dialog with that exact text
        // is present.
        if (banner != null && texts(banner.getWindow().getDecorView()).contains("打开横幅通知能更及时的收到朋友的提问")) {
            click(banner.findViewById(R.id.tv_cancle));
        }
        // Home only records the start. The recorded intent is checked and then built here with
        // Robolectric.buildActivity, so its controller stays reachable.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(AnswerQuickActivity.class.getName(), intent.getComponent().getClassName());
        boxController = Robolectric.buildActivity(AnswerQuickActivity.class, intent).setup();
        settle(1000);
        return boxController.get();
    }

    private AnswerQuickActivity openBoxFromHome() throws Exception {
        AnswerQuickActivity box = boxScreenFromHome();
        click(box.findViewById(R.id.lav_open));
        settle(1000);
        return box;
    }

    /** Someone asks on my box's web page; the IM server hands the question to my box's chat room. */
    private void questionArrives(LoginBean me, String content) throws Exception {
        String id = server.askQuestion(server.userIdOf(ME), content);
        JsonObject question = waitingQuestion(me, id);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        // The message is made to come from the asker's web user id into the box's chat room. The
        // question JSON rides under attribute key 400102, with an empty custom body.
        message.setFrom(question.get("webUserId").getAsString());
        message.setTo(boxInfo(me).get("chatroomId").getAsString());
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.addBody(new EMCustomMessageBody(""));
        message.setAttribute("400102", question.toString());
        // deliverFromServer hands the message to the IM client as if received. The two-second
        // settle lets the box show the question and start its countdown.
        EMClient.getInstance().chatManager().deliverFromServer(message);
        settle(2000);
    }

    /** Talks for a while (the recorder hears silence), then taps done. */
    private void answer(AnswerQuickActivity box) throws Exception {
        // Only the parent directory is created. The player reports 3000 ms for PATH_ANSWER, which
        // gives the 3" shown in history.
        File recording = new File(Constants.PATH_ANSWER);
        recording.getParentFile().mkdirs();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.PATH_ANSWER), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // On the box screen, iv_answer ends the answer and sends it.
        click(box.findViewById(R.id.iv_answer));
        settle(1500);
    }

    /** The push service hands a custom message to the receiver the app declares for it. */
    private void pushArrives(CustomMessage message) throws Exception {
        // Looks up the app's receiver for the JPush message action, restricted to this package.
        // Exactly one must be declared; it is created by reflection and called directly with the
        // message.
        Intent action = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName());
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(action, 0);
        assertEquals(1, receivers.size());
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
        receiver.onMessage(app(), message);
        settle(300);
    }

    /**
     * Reads the data object of questionanswer/info with my token. Tests use its status, title, id
     * and chatroomId.
     */
    private JsonObject boxInfo(LoginBean me) throws Exception {
        return JsonParser.parseString(server.request(me.getToken().getToken(), "GET", "questionanswer/info", null))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Reads the data of nextlist/v2. enableList holds the questions waiting for an answer, and
     * invalidList holds those that timed out.
     */
    private JsonObject waitingList(LoginBean me) throws Exception {
        return JsonParser.parseString(server.request(me.getToken().getToken(), "GET", "questionanswer/nextlist/v2", null))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Searches enableList linearly by questionId, failing the test when the question is not
     * waiting.
     */
    private JsonObject waitingQuestion(LoginBean me, String id) throws Exception {
        for (JsonElement q : waitingList(me).getAsJsonArray("enableList")) {
            if (id.equals(q.getAsJsonObject().get("questionId").getAsString())) {
                return q.getAsJsonObject();
            }
        }
        throw new AssertionError("question " + id + " is not waiting");
    }
}
