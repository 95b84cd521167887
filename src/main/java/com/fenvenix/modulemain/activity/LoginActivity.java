/*
 * Runs the first login screen. The phone button opens the phone page with the agreement checkbox
 * sent as 1 or 0. The WeChat button asks the WeChat app for an authorization code, which comes
 * back as a WXCodeEvent. getWXCode then starts a chain of WeChat web calls whose replies return
 * through MyHandler as steps 1 to 4: code to token, token check, optional refresh, then user info.
 * requestLoginWX sends the collected openid, unionid, token and profile to the server; a new user
 * goes on to bind a phone, and any other user logs into IM. The viewmodel's IM result then opens
 * home in a fresh task and closes this page.
 */
package com.fenvenix.modulemain.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityLoginBinding;
import com.fenvenix.modulemain.event.WXCodeEvent;
import com.fenvenix.modulemain.utils.NetworkUtil;
import com.fenvenix.modulemain.viewmodel.LoginViewModel;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.enums.Status;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录入口: phone login, WeChat login, and the agreement checkbox whose state the login sends as
 * isChecked.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * initAgreement finds the two link ranges in this text with indexOf and gives each a fixed
     * length of 6 characters, brackets included, so the bracketed titles must appear here exactly
     * as searched.
     */
    private static final String AGREEMENT_TEXT = "我已阅读并同意《用户协议》和《隐私政策》";

    /**
     * Created in regToWx during initData; requestWX and the whole WeChat path rely on it being
     * set.
     */
    private IWXAPI api;
    /**
     * These four fields carry state across the asynchronous WeChat chain: MyHandler fills them
     * from the replies in step 1, updates them in step 3 and reads them again in steps 2 to 4.
     */
    private String unionid;              //用户唯一标识
    private String openId;               //用户唯一标识
    private String accessToken;          //接口调用凭证
    private String refreshToken;         //接口刷新Token

    /**
     * Made in initData on the main thread, so every WeChat reply passed to NetworkUtil with it is
     * handled on the main thread in handleMessage.
     */
    private MyHandler handler;

    /**
     * Both login buttons share this one listener, which filters repeated taps and tells the
     * buttons apart by view id.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_phone_login) {
                ARouter.getInstance().build("/activity/phone")
                        .withInt("isChecked", getChecked())
                        .navigation();
            } else if (v.getId() == R.id.tv_wx_login) {
                requestWX();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public LoginViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(LoginViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat's answer comes back as a WXCodeEvent while this page is under WXEntryActivity,
        // so the subscription lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("登录");
        binding.tvPhoneLogin.setOnClickListener(listener);
        binding.tvWxLogin.setOnClickListener(listener);
        initAgreement();
        regToWx();
        handler = new MyHandler(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // requestLoginWX's loginIM call feeds this LiveData; any status other than SUCCESS or
        // ERROR is ignored, so the page keeps waiting.
        viewModel.loginObservable.observe(this, result -> {
            KLog.e("HeartIM", result.errorCode + "登录状态" + result.status);
            // An IM failure does not block the way home; MainActivity joins IM again.
            if (result.status == Status.SUCCESS || result.status == Status.ERROR) {
                intentMain();
            }
        });
    }

    private void initAgreement() {
        SpannableString spanStr = new SpannableString(AGREEMENT_TEXT);
        int agreement = AGREEMENT_TEXT.indexOf("《用户协议》");
        int privacy = AGREEMENT_TEXT.indexOf("《隐私政策》");
        // Each span covers the bracketed title. In the text above, 《用户协议》 starts at index 7, so
        // its span runs from 7 to 13; 《隐私政策》 starts at 14 and runs to 20.
        spanStr.setSpan(new AgreementSpan("page/user-agreement", "用户协议"), agreement, agreement + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AgreementSpan("page/privacy-policy", "隐私政策"), privacy, privacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the TextView from drawing a colored box behind a tapped
        // link.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreement.setText(spanStr);
        // LinkMovementMethod routes taps to the spans' onClick; without it the links are drawn but
        // do not react.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A non-static inner class, so it can reach the activity's resources and startActivity.
     */
    private class AgreementSpan extends ClickableSpan {
        private final String page;
        private final String title;

        AgreementSpan(String page, String title) {
            this.page = page;
            this.title = title;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super keeps the default link styling; the color and underline are then replaced.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color._4FB5FF));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the page through an implicit VIEW intent on a custom scheme URI. The host URL
            // from ApiConstant plus the page path goes in webUrl, and the title goes in as plain
            // text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + page + "&title=" + title));
            intent.putExtra("key.speak.from.page", "/activity/phone");
            startActivity(intent);
        }
    }

    /**
     * Read when the user navigates, so it sends whatever is ticked at tap time: 1 if checked, 0 if
     * not.
     */
    private int getChecked() {
        return binding.cbAgreement.isChecked() ? 1 : 0;
    }

    /**
     * Runs once from initData; the api instance made here is used by requestWX for every later
     * request.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Without the WeChat app there is nothing to send the request to, so the user is told and
     * nothing is sent. Otherwise a SendAuth request with the configured scope and a fixed state
     * goes out. The answer does not come back as a return value; it arrives later as a
     * WXCodeEvent.
     */
    public void requestWX() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Constants.APP_SNSAPI;
        req.state = "none";
        api.sendReq(req);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It builds the token exchange URL from
     * the code and sends it tagged with what = 1, so MyHandler handles the reply as step 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWXCode(WXCodeEvent event) {
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.getCode());
        NetworkUtil.sendWxAPI(handler, url, 1);
    }

    /**
     * Called by MyHandler step 4, with openid as oauthAccount and the access token as oauthToken;
     * oauthType is always 3 here.
     */
    public void requestLoginWX(String oauthAccount, String unionId, String oauthToken, String nickname, String sex, String portrait) {
        LoginThirdRequestBean bean = new LoginThirdRequestBean();
        bean.setOauthAccount(oauthAccount);
        bean.setOauthType(3);
        bean.setUnionId(unionId);
        bean.setOauthToken(oauthToken);
        bean.setNickname(nickname);
        int gender = 0;
        try {
            // WeChat sends sex as text. "1" gives 1. An empty string, which is also what optString
            // returns for a missing key, gives 0. A non-number such as "x" is logged and stays 0.
            gender = TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex);
        } catch (NumberFormatException e) {
            KLog.e("LoginActivity", "sex: " + sex);
        }
        bean.setSex(gender);
        bean.setPortrait(portrait);
        bean.setEncryptData(null);
        viewModel.requestLoginWX(bean, new RequestHandler<HeartBaseResponse<ThridLoginBean>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(mActivity, error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ThridLoginBean> response) {
                // Only result code 0 with data counts as success; anything else, including 0
                // without data, shows the server message.
                if (response.getResultCode() == 0 && response.getData() != null) {
                    ThridLoginBean data = response.getData();
                    // The local info is saved and the device registered before the branch, so both
                    // the bind path and IM login start from the same stored login.
                    viewModel.updateLocalInfo(data, true);
                    viewModel.requestDevicesRegister();
                    // A new user is not logged into IM here. The bind flow in LoginCodeActivity
                    // does that after binding, and this page stays open underneath it.
                    if (data.isNewUser()) {
                        //新用户先绑定手机号
                        ARouter.getInstance().build("/activity/phone")
                                .withBoolean("bind", true)
                                .withInt("isChecked", getChecked())
                                .navigation();
                    } else {
                        viewModel.loginIM(data.getUser());
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    private void intentMain() {
        // NEW_TASK plus CLEAR_TASK removes every login page from the back stack, so pressing back
        // on home does not come back here.
        ARouter.getInstance().build("/activity/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(mActivity);
        finish();
    }

    /**
     * Static, with a weak reference, so a pending WeChat reply does not keep a destroyed activity
     * alive; replies for a finished activity are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LoginActivity> activityWeakReference;

        MyHandler(LoginActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The response body is read from the "result" key; a message without it ends the chain
            // with no notice.
            String result = msg.getData().getString("result");
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // msg.what is the step number given to sendWxAPI: 1 token exchange, 2 token check,
                // 3 refresh, 4 user info. Each step sends the next request through this same
                // handler.
                switch (msg.what) {
                    case 1:
                        //拿到回调的返回值 获取个人信息的AccessToken
                        activity.openId = jsonObject.optString("openid");
                        activity.accessToken = jsonObject.optString("access_token");
                        activity.refreshToken = jsonObject.optString("refresh_token");
                        activity.unionid = jsonObject.optString("unionid");
                        // optString returns an empty string for a missing key, so a reply without
                        // a token or openid stops the chain here with a toast.
                        if (!TextUtils.isEmpty(activity.accessToken) && !TextUtils.isEmpty(activity.openId)) {
                            //检查获取的accessToken是否过期
                            String urls = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", activity.accessToken, activity.openId);
                            NetworkUtil.sendWxAPI(this, urls, 2);
                        } else {
                            Toast.makeText(activity, "请先获取code", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2:
                        // The token counts as valid only when errcode is 0. A missing errcode
                        // defaults to -1 and takes the refresh path.
                        if (jsonObject.optInt("errcode", -1) == 0) {
                            //AccessToken没有过期， 直接获取用户信息
                            String urls = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", activity.accessToken, activity.openId);
                            NetworkUtil.sendWxAPI(this, urls, 4);
                        } else {
                            //AccessToken已过期，通过refresh_token获取新的AccessToken
                            String urls = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_APP_ID", activity.refreshToken);
                            NetworkUtil.sendWxAPI(this, urls, 3);
                        }
                        break;
                    case 3:
                        //刷新token后通过新的AccessToken 获取用户信息
                        activity.openId = jsonObject.optString("openid", activity.openId);
                        activity.accessToken = jsonObject.optString("access_token", activity.accessToken);
                        activity.refreshToken = jsonObject.optString("refresh_token", activity.refreshToken);
                        String urls = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", activity.accessToken, activity.openId);
                        NetworkUtil.sendWxAPI(this, urls, 4);
                        break;
                    case 4:
                        //拿到了微信返回的所有信息，包括呢称 性别 头像
                        activity.requestLoginWX(activity.openId, activity.unionid, activity.accessToken,
                                jsonObject.optString("nickname"), jsonObject.optString("sex"), jsonObject.optString("headimgurl"));
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                KLog.e("LoginActivity", "wx: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending WeChat replies before the page goes away, then ends the WXCodeEvent
        // subscription taken in onCreate.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
