/*
 * Drives the app's account screens end to end under Robolectric against the `server` object
 * inherited from JobTest. The flows covered are phone and SMS-code sign-in, WeChat sign-in and
 * binding, the first profile and gender choice, session expiry, and logout. Each test launches a
 * screen and types and clicks as a user would. It then uses settle to let pending work run, and
 * checks the screen next() returns, the last toast, and the signed-in state in model(). The phone
 * helpers chain: enterPhone hands the phone screen to enterPhoneOn, which returns the code screen
 * that enterCode completes.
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
import android.os.Bundle;
import android.widget.TextView;

import com.fenvenix.modulemain.JobTest;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.LoginActivity;
import com.fenvenix.modulemain.activity.LoginCodeActivity;
import com.fenvenix.modulemain.activity.LoginPhoneActivity;
import com.fenvenix.modulemain.activity.LoginWXActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.SettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4–12: code login, WeChat login and binding, the sign-up profile, gender, session loss, logout. */
public class AccountJobsTest extends JobTest {

    /**
     * Account shared by the WeChat, profile, gender and settings tests; each phone-login test uses
     * its own number instead.
     */
    private static final String PHONE = "13800000004";

    @Test
    public void job4_phoneAndSmsCodeLogIn() throws Exception {
        // The agreement box is ticked before phone login is chosen, as a user would do on this
        // screen.
        Activity login = launch(LoginActivity.class);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.tv_phone_login));
        Activity code = enterPhone("13800000041");
        // The code screen must echo the number the code was sent to.
        assertTrue(texts(code.getWindow().getDecorView()).contains("13800000041"));
        // server.codeSentTo reads the code the server issued for this number, so the real code is
        // typed rather than a fixed one.
        Activity main = enterCode(code, server.codeSentTo("13800000041"));
        // The toast is the assertion message, so a failed login reports what the app showed
        // instead of only the wrong class.
        assertEquals(toast(), MainActivity.class, main == null ? null : main.getClass());
        assertTrue(model().isLogin());
        // Checks that the signed-in user is the server's user for this number, not just that
        // someone is logged in.
        assertEquals(server.userIdOf("13800000041"), model().getUserInfo().getUserId());
    }

    @Test
    public void job6_weChatLogInOfABoundAccount() throws Exception {
        // PHONE signs in on the server and binds the WeChat identity o-wx6/u-wx6 before the app is
        // involved, so the answer for wx6 is expected to resolve to this existing account.
        String token = server.loginAs(PHONE);
        server.request(token, "POST", "user/bindThird", "{\"oauthAccount\":\"o-wx6\",\"oauthType\":3,\"unionId\":\"u-wx6\"}");
        launch(LoginActivity.class);
        weChatAnswers("wx6");
        // Leaves time for the login that WeChat's answer triggers before the next screen is read.
        settle(1500);
        Activity main = next();
        assertEquals(toast(), MainActivity.class, main == null ? null : main.getClass());
        assertEquals(server.userIdOf(PHONE), model().getUserInfo().getUserId());
    }

    @Test
    public void job7_newWeChatAccountBindsAPhone() throws Exception {
        // An unbound WeChat identity (wx7) does not reach home; the app is expected to ask for a
        // phone number on LoginPhoneActivity in its binding mode.
        launch(LoginActivity.class);
        weChatAnswers("wx7");
        settle(3000);
        Activity phone = next();
        assertEquals(toast(), LoginPhoneActivity.class, phone == null ? null : phone.getClass());
        assertTrue(texts(phone.getWindow().getDecorView()).contains("绑定手机号"));
        // enterPhoneOn is used because next() above has already taken the phone screen.
        Activity code = enterPhoneOn(phone, "13800000071");
        assertTrue(texts(code.getWindow().getDecorView()).contains("绑定"));
        Activity profile = enterCode(code, server.codeSentTo("13800000071"));
        assertEquals(model().getUserInfo().getUserId(), server.userIdOf("13800000071"));
        // The name wx7 comes from the WeChat account, showing that binding carried WeChat data
        // into the new user.
        assertEquals("wx7", model().getUserInfo().getUserName());
        // the new user completes the profile (job 8), pre-filled from WeChat, and then reaches home
        assertTrue(profile instanceof LoginWXActivity);
        assertTrue(texts(profile.getWindow().getDecorView()).containsAll(Arrays.asList("完善资料", "wx7")));
        // Saving the pre-filled profile without changes is enough to finish sign-up.
        click(profile.findViewById(R.id.tv_save));
        settle(1000);
        assertEquals("保存成功", toast());
        assertTrue(profile.isFinishing());
        // Home must open in a fresh task, so none of the login screens remain under it.
        assertTrue(nextInFreshTask() instanceof MainActivity);
    }

    @Test
    public void job8_signUpProfileIsSaved() throws Exception {
        // signIn puts PHONE in the signed-in state without driving the login screens, so the
        // profile screen can be launched directly.
        signIn(PHONE);
        Activity page = launch(LoginWXActivity.class);
        type(page.findViewById(R.id.et_name), "小明");
        click(page.findViewById(R.id.rb_girl));
        // Tapping the avatar starts the picture picker; its intent is answered below as if the
        // user had picked a picture.
        click(page.findViewById(R.id.iv_avatar));
        // An 8×8 PNG in the cache directory serves as the picked picture, so the upload has a real
        // file with a .png name.
        File picture = new File(app().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // receiveResult answers the picker's intent with RESULT_OK and PictureSelector's result
        // extras, which delivers the picture to the page as a finished pick.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(page.findViewById(R.id.tv_save));
        settle(1000);
        assertEquals("保存成功", toast());
        UserInfoBean me = model().getUserInfo();
        assertEquals("小明", me.getUserName());
        // Gender 2 follows from the rb_girl choice; job9 shows that rb_boy gives 1.
        assertEquals(2, me.getGender());
        assertTrue(me.getAvatar().endsWith(".png"));
        // The picture path must land only in the avatar. String.valueOf turns a null description
        // into "null", which passes.
        assertFalse(String.valueOf(me.getDesc()).endsWith(".png"));
    }

    @Test
    public void job9_genderIsPickedOnFirstReachingHome() throws Exception {
        // PHONE has no gender set here, unlike openSettings which sets one first, so home is
        // expected to open the gender dialog at once.
        signIn(PHONE);
        launch(MainActivity.class);
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("选择你的性别"));
        click(dialog.findViewById(R.id.rb_boy));
        click(dialog.findViewById(R.id.tv_commit));
        settle(1500);
        assertFalse(dialog.isShowing());
        assertEquals("修改成功", toast());
        assertEquals(1, model().getUserInfo().getGender());
    }

    @Test
    public void job10_expiredSessionSignsOutToLogin() throws Exception {
        signIn(PHONE);
        Activity main = launch(MainActivity.class);
        server.loginAs(PHONE); // the same account signs in on another phone
        // The gender commit is the app's first request after the second login, so it is the one
        // refused as expired.
        Dialog dialog = shownDialog();
        click(dialog.findViewById(R.id.rb_girl));
        click(dialog.findViewById(R.id.tv_commit));
        settle(700);
        assertEquals("登录已过期", toast());
        assertFalse(model().isLogin());
        // Expiry closes home, clears the signed-in model and starts login in a fresh task.
        assertTrue(main.isFinishing());
        assertTrue(nextInFreshTask() instanceof LoginActivity);
    }

    @Test
    public void job11_logOutFromSettings() throws Exception {
        Activity setting = openSettings();
        click(setting.findViewById(R.id.tv_logout));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        // There is no settle after confirming, so logout is expected to clear the model and start
        // login at once.
        click(confirm.findViewById(R.id.tv_commit));
        assertTrue(nextInFreshTask() instanceof LoginActivity);
        assertFalse(model().isLogin());
    }

    @Test
    public void job11_theLogOutQuestionStaysUpWhenThePhoneTurns() throws Exception {
        openSettings();
        // A second SettingActivity is built with a controller because only a controller offers
        // recreate(), which acts like a rotation.
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        click(setting.get().findViewById(R.id.tv_logout));
        // recreate destroys and rebuilds the activity as a configuration change does; the confirm
        // dialog must still be showing afterwards.
        setting.recreate();
        settle(300);
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        click(confirm.findViewById(R.id.tv_cancle));
        assertFalse(confirm.isShowing());
        // The controller-built activity is taken through pause, stop and destroy so it does not
        // outlive the test.
        setting.pause().stop().destroy();
    }

    @Test
    public void job12_bindWeChatFromSettings() throws Exception {
        Activity setting = openSettings();
        assertEquals("绑定", ((TextView) setting.findViewById(R.id.tv_bind)).getText().toString());
        // With settings open and the user signed in, WeChat's answer is expected to bind this
        // account instead of logging in.
        weChatAnswers("wx12");
        settle(1000);
        assertEquals("微信绑定成功", toast());
        assertEquals("已绑定", ((TextView) setting.findViewById(R.id.tv_bind)).getText().toString());
        // Once bound, the binding row is disabled.
        assertFalse(setting.findViewById(R.id.tv_binding).isEnabled());
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppIsRefused() throws Exception {
        Activity login = launch(LoginActivity.class);
        // No WeChat package is installed in this test, so the tap stops at a toast.
        click(login.findViewById(R.id.tv_wx_login));
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        Activity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_phone_login));
        Activity phone = next();
        // Tapping next with the phone field left empty must be refused before any request.
        click(phone.findViewById(R.id.tv_next));
        assertEquals("请输入手机号", toast());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_phone_login));
        Activity code = enterPhone("13800000091");
        // If the server sent "0000", "1111" is typed; otherwise "0000" is typed, so the typed code
        // always differs from the real one. Null means no screen opened.
        assertTrue(enterCode(code, "0000".equals(server.codeSentTo("13800000091")) ? "1111" : "0000") == null);
        assertEquals("验证码错误", toast());
        assertFalse(model().isLogin());
    }

    private Activity enterPhone(String phone) throws Exception {
        // Takes the phone screen that the preceding click opened, then fills it.
        return enterPhoneOn(next(), phone);
    }

    private Activity enterPhoneOn(Activity page, String phone) throws Exception {
        type(page.findViewById(R.id.et_phone), phone);
        click(page.findViewById(R.id.tv_next));
        // Gives the code request time to finish before the code screen is required.
        settle(500);
        Activity code = next();
        assertTrue(code instanceof LoginCodeActivity);
        return code;
    }

    /** Types the code and taps 登录/绑定; returns the screen that opens (null if none). */
    private Activity enterCode(Activity page, String code) throws Exception {
        type(page.findViewById(R.id.et_code), code);
        click(page.findViewById(R.id.tv_login));
        // Leaves time for the login or bind request and the screen it opens before next() reads
        // it.
        settle(1500);
        return next();
    }

    /** The WeChat app's part: its user (account) agrees, and it hands the app its answer. */
    private void weChatAnswers(String account) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // server.weChatCode issues the authorization code the server ties to this WeChat account.
        resp.code = server.weChatCode(account);
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        // Takes the screen the delivery starts, so a caller's own next() sees what follows it.
        next();
    }

    /** The next screen, which must open in a fresh task (nothing of the screens before is left under it). */
    private Activity nextInFreshTask() throws Exception {
        // peek, not take, so that next() below still returns this screen after its flags are
        // checked.
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both flags must be set. For example, NEW_TASK alone masks to NEW_TASK, which differs
        // from fresh and fails.
        assertEquals(fresh, intent.getFlags() & fresh);
        return next();
    }

    private Activity openSettings() throws Exception {
        // PHONE's gender is set to 1 on the server before the app signs in, so home opens without
        // the gender dialog that job9 expects.
        String token = server.loginAs(PHONE);
        server.request(token, "POST", "user/edit", "{\"gender\":1}");
        signIn(PHONE);
        Activity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.iv_setting));
        Activity setting = next();
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }
}
