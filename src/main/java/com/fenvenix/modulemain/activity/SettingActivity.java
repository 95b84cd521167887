/*
 * Shows the settings screen and links a WeChat account to the signed-in user through a chain of
 * WeChat web calls. Tapping the bind row sends a WeChat auth request; the returned code arrives as
 * a WXCodeEvent, and getWXCode starts a sequence of HTTP requests whose replies come back to
 * MyHandler as messages tagged 1 to 4. Each step stores tokens in the static fields and issues the
 * next request, ending in requestBind, which posts the profile to the server through the view
 * model. The other rows open web pages, check for updates, open feedback, or log out after leaving
 * the voice room.
 */
package com.fenvenix.modulemain.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivitySettingBinding;
import com.fenvenix.modulemain.dialog.NormalDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.event.WXCodeEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.utils.NetworkUtil;
import com.fenvenix.modulemain.viewmodel.SettingViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.SystemUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.update.MediatorUpdate;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.responsebean.LoginBean;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {

    private IWXAPI api;
    /**
     * These are static so the static MyHandler can write them without holding the activity; they
     * are shared by every instance and hold the last token exchange, so message 1 must run before
     * 2 to 4, which read them.
     */
    private static String unionid;              //用户唯一标识
    private static String openId;               //用户唯一标识
    private static String accessToken;          //接口调用凭证
    private static String refreshToken;         //接口刷新Token
    private static String scope;                //用户授权作用域

    /**
     * Created in initData and passed to every NetworkUtil.sendWxAPI call, so each reply is
     * delivered back here with its step number.
     */
    private MyHandler handler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public SettingViewModel initViewModel() {
        // The factory gets both the application and this activity, so the view model is built
        // through MainViewModelFactory rather than the default provider.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(SettingViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("设置");
        binding.ivBack.setOnClickListener(listener);
        binding.tvBinding.setOnClickListener(listener);
        binding.tvAgreement.setOnClickListener(listener);
        binding.tvPrivacy.setOnClickListener(listener);
        binding.tvUpdate.setOnClickListener(listener);
        binding.tvFeedback.setOnClickListener(listener);
        binding.tvLogout.setOnClickListener(listener);
        // isDebug below always returns false, so only the version name is shown; the code branch
        // adds the version code when it returns true.
        if (isDebug()) {
            binding.tvAppVersion.setText("v" + SystemUtil.getApkVersionName(this) + "  code:" + SystemUtil.getApkVersionCode(this));
        } else {
            binding.tvAppVersion.setText("v" + SystemUtil.getApkVersionName(this));
        }
        // Bind state is read once from the cached user info; after a later successful bind the row
        // is updated directly in requestBind instead of reloading it.
        if (viewModel.getUserInfo().isBindWeChat()) {
            binding.tvBind.setText("已绑定");
            binding.tvBinding.setEnabled(false);
        } else {
            binding.tvBind.setText("绑定");
            binding.tvBinding.setEnabled(true);
        }

        // Must run before any tap on the bind row, because requestWX uses api, which is only
        // assigned in regToWx.
        regToWx();
        handler = new MyHandler(mActivity);
    }

    /**
     * One listener serves every row and dispatches on the view id.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_binding) {
                //微信
                requestWX();

            } else if (v.getId() == R.id.tv_agreement) {
                // The page is opened through a custom-scheme intent whose webUrl query points at
                // the API host plus the agreement path; the extra records this screen as the
                // caller.
                Intent intent = new Intent(Intent.ACTION_VIEW
                        , Uri.parse("scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + "page/user-agreement&title=用户协议"));
                intent.putExtra("key.speak.from.page", "/activity/setting");
                startActivity(intent);
            } else if (v.getId() == R.id.tv_privacy) {
                Intent intent = new Intent(Intent.ACTION_VIEW
                        , Uri.parse("scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + "page/privacy-policy&title=隐私政策"));
                intent.putExtra("key.speak.from.page", "/activity/setting");
                startActivity(intent);
            } else if (v.getId() == R.id.tv_update) {
                // Only starts the update flow when the view model reports a newer version;
                // otherwise a "no new version" toast is shown.
                if (viewModel.hasNewVersion() == true) {
                    MediatorUpdate.getUpdateProvider().simpleUpdate(false);
                } else {
                    ToastUtil.showToast(mActivity, "暂无新版本可更新");
                }
            } else if (v.getId() == R.id.tv_feedback) {
                ARouter.getInstance().build("/activity/feedback").navigation();
            } else if (v.getId() == R.id.tv_logout) {
                logout();
            }
        }
    };

    /**
     * Builds the third-party login bean from the WeChat profile and token and sends it through
     * requestBindWX. A transport error goes to bindFailer; a reply with result code 0 marks the
     * row bound and disables it, and any other code shows the server message as a toast.
     */
    public void requestBind(String oauthAccount, String unionId, String oauthToken, String nickname, String sex, String portrait) {
        LoginThirdRequestBean bean = new LoginThirdRequestBean();
        bean.setOauthAccount(oauthAccount);
        bean.setOauthType(3);
        bean.setUnionId(unionId);
        bean.setOauthToken(oauthToken);
        bean.setNickname(nickname);

        // An empty or null sex value becomes 0; otherwise the string is parsed as an integer, for
        // example "1" gives 1.
        if (!TextUtils.isEmpty(sex)) {
            bean.setSex(Integer.parseInt(sex));
        } else {
            bean.setSex(0);
        }
        bean.setPortrait(portrait);
        bean.setEncryptData(null);
        viewModel.requestBindWX(bean, new RequestHandler<HeartBaseResponse<LoginBean>>() {
            @Override
            public void onError(String error) {
                bindFailer(error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<LoginBean> loginBeanHeartBaseResponse) {
                if (loginBeanHeartBaseResponse.getResultCode() == 0) {
                    ToastUtil.showToast(mActivity, "微信绑定成功");
                    binding.tvBind.setText("已绑定");
                    binding.tvBinding.setEnabled(false);
                } else {
                    ToastUtil.showToast(mActivity, loginBeanHeartBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Shows the error text in a single-button dialog instead of a toast, so the user must dismiss
     * it.
     */
    public void bindFailer(String error) {
        NormalDialog normalDialog = NormalDialog.newInstance(error);
        normalDialog.show(getSupportFragmentManager());
    }

    /**
     * Asks for confirmation first; nothing happens on cancel.
     */
    public void logout() {
        NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("确定", "取消", "确定退出登录吗？");
        dialog.show(getSupportFragmentManager());
        dialog.setDialogListener(new DialogOnClickListener() {
            @Override
            public void onCommitClick() {
                // Leaving the room is asynchronous, so the chat-room flag reset, local logout and
                // navigation all run in its callback, only after the room has been left.
                SpeakAgoraManager.getInstance().speakLeaveRoom(() -> {
                    Constants.ISCHATROOM = false;
                    viewModel.logout();
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the
                    // login screen cannot return to this screen.
                    ARouter.getInstance().build("/activity/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(mActivity);
                    finish();
                });
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Creates the API client and registers the app ID with WeChat; the same ID is used later in
     * the token and refresh URLs.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

    }

    public void requestWX() {
        // Stops with a toast when WeChat is not installed, because the auth request could not be
        // handled.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Constants.APP_SNSAPI;
        // A fixed state value; getWXCode does not compare it with anything when the code comes
        // back.
        req.state = "none";
        api.sendReq(req);

    }

    /**
     * Receives the authorization code on the main thread and swaps it for an access token; the
     * reply is handled as message 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWXCode(WXCodeEvent event) {
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.getCode());
        NetworkUtil.sendWxAPI(handler, url, 1);

    }


    /**
     * Handles the replies of the WeChat web calls by their what code: 1 stores the token and
     * checks it, 2 either fetches the profile or refreshes the token, 3 stores the refreshed token
     * and fetches the profile, and 4 reads the profile and calls requestBind. A JSONException at
     * any step is logged and ends the chain, so no bind request is sent.
     */
    private static class MyHandler extends Handler {
        //持有弱引用HandlerActivity,GC回收时会被回收掉.
        private final WeakReference<Activity> activityWeakReference;

        public MyHandler(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //获取message中的值
            int what = msg.what;
            // Every step reads the response body from the bundle key "result".
            Bundle bundle = msg.getData();
            //使用WeakReference避免内存泄漏
            SettingActivity activity = (SettingActivity) activityWeakReference.get();

            switch (what) {
                case 1:
                    //拿到回调的返回值 获取个人信息的AccessToken
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        // Each getString throws JSONException when the key is missing, so a reply
                        // without any of these fields stops here.
                        openId = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        refreshToken = jsonObject.getString("refresh_token");
                        scope = jsonObject.getString("scope");
                        unionid = jsonObject.getString("unionid");

                        // Only with both token and open ID can the validity check at step 2 be
                        // built.
                        if (accessToken != null && openId != null) {
                            //检查获取的accessToken是否过期
                            String urls = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId);
                            NetworkUtil.sendWxAPI(activity.handler, urls, 2);
                        } else {
                            Toast.makeText(activity, "请先获取code", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Log.e("xujm", e.getMessage());
                    }
                    break;

                case 2:
                    //检查access_token 是否过期
                    try {
                        JSONObject jsonObject1 = new JSONObject(bundle.getString("result"));
                        // An errcode of 0 means the token is still valid; any other value triggers
                        // a refresh.
                        int errcode = jsonObject1.getInt("errcode");
                        if (errcode == 0) {
                            //AccessToken没有过期， 直接获取用户信息
                            String urls1 = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
                            NetworkUtil.sendWxAPI(activity.handler, urls1, 4);

                        } else {
                            //AccessToken已过期，通过refresh_token获取新的AccessToken
                            String urls = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_APP_ID", refreshToken);
                            NetworkUtil.sendWxAPI(activity.handler, urls, 3);
                        }
                    } catch (JSONException e) {
                        Log.e("xujm", e.getMessage());
                    }
                    break;

                case 3:
                    //刷新token后重新保存
                    try {
                        JSONObject jsonObject2 = new JSONObject(bundle.getString("result"));
                        // The refresh reply replaces open ID and both tokens but not unionid, so
                        // the union ID from step 1 is kept for the bind.
                        openId = jsonObject2.getString("openid");
                        accessToken = jsonObject2.getString("access_token");
                        refreshToken = jsonObject2.getString("refresh_token");
                        scope = jsonObject2.getString("scope");

                        //刷新token后通过新的AccessToken 获取用户信息
                        String urls2 = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
                        NetworkUtil.sendWxAPI(activity.handler, urls2, 4);
                    } catch (JSONException e) {
                        Log.e("xujm", e.getMessage());
                    }
                    break;

                case 4:
                    {
                        //拿到了微信返回的所有信息，包括呢称 性别 地区等。
                    try {
                        JSONObject jsonObject3 = new JSONObject(bundle.getString("result"));
                        Log.e("xujm", "返回的个人信息" + jsonObject3.toString());
                        String headImgUrl = jsonObject3.getString("headimgurl");
                        // The nickname bytes are re-decoded as UTF-8 using whatever charset
                        // getcode picks; for a plain ASCII nickname such as "abc", getcode returns
                        // GB2312 and the result is unchanged.
                        String code = getcode(jsonObject3.getString("nickname"));
                        String nickName = new String(jsonObject3.getString("nickname").getBytes(code), "utf-8");
                        String sex = jsonObject3.getString("sex");
                        // The values are discarded, but a missing key still throws JSONException
                        // and stops the bind.
                        jsonObject3.getString("province");
                        jsonObject3.getString("city");
                        jsonObject3.getString("country");
                        // Uses the open ID as the account, the union ID and the current access
                        // token, which may come from step 1 or from the refresh at step 3.
                        activity.requestBind(openId, unionid, accessToken, nickName, sex, headImgUrl);

                    } catch (JSONException e) {
                        Log.e("xujm", e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        Log.e("xujm", e.getMessage());
                    }
                    break;
                    }

            }


        }
    }

    // 返回第一个能让字符串原样往返编解码的字符集，都不行时返回空串
    private static String getcode(String NickStr) {
        String encode = "";
        // Order matters because the first match wins: GB2312 is tried first, so any string it can
        // represent returns GB2312. A nickname holding a character outside GB2312 and ISO-8859-1,
        // such as an emoji, fails both, and then UTF-8 round-trips and is returned.
        final String[] EncodeList = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < EncodeList.length; i++) {
            try {
                // Encoding replaces unmappable characters, so the decoded string differs from the
                // original whenever the charset cannot represent it; exceptions from a charset are
                // ignored and the next one is tried.
                if (NickStr.equals(new String(NickStr.getBytes(EncodeList[i]), EncodeList[i]))) {
                    encode = EncodeList[i];
                    break;
                }
            } catch (Exception e) {
            }
        }
        return encode;
    }

    /**
     * Always false here, which picks the release format of the version label in initData.
     */
    public boolean isDebug() {
        return false;
    }
}
