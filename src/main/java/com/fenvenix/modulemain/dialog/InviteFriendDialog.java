/*
 * Shows a full-screen dialog for inviting friends. On opening, it asks the server through the view
 * model for an invite code and keeps it in codeString. The share-code button copies that code to
 * the clipboard, and the share button sends it as a text message to a WeChat chat through the
 * WeChat open SDK. Both of these request the code again instead while it is still empty. A close
 * button dismisses the dialog and a search button opens SearchDialog on the activity's fragment
 * manager; all four buttons share one NoDoubleClickListener that dispatches on view id.
 */
package com.fenvenix.modulemain.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutInviteFriendBinding;
import com.fenvenix.modulemain.utils.ClipboardUtil;
import com.fenvenix.modulemain.viewmodel.InviteFriendViewModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;

public class InviteFriendDialog extends BaseDialogFragment<LayoutInviteFriendBinding, InviteFriendViewModel> {

    /**
     * Created by regToWx during initData; shareWX uses it directly, so it must exist before any
     * share.
     */
    private IWXAPI api;
    /**
     * Invite code from the last successful request; null until then, and both share actions check
     * it for emptiness before using it.
     */
    private String codeString;

    /**
     * No arguments are needed, but an empty Bundle is still attached.
     */
    public static InviteFriendDialog newInstance() {
        Bundle bundle = new Bundle();
        InviteFriendDialog fragment = new InviteFriendDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Translucent status bar, then dark icons and layout under the bar on API 23 and up.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog_Full;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_invite_friend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // Full-screen size with bottom gravity, applied through setAttributes at the end.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wm = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.MATCH_PARENT;
        wm.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(wm);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        // All four buttons route into the single listener, which tells them apart by view id.
        binding.tvShareCode.setOnClickListener(listener);
        binding.tvShareWx.setOnClickListener(listener);
        binding.ivClose.setOnClickListener(listener);
        binding.ivSearch.setOnClickListener(listener);
        // Registration comes before the code request and any user tap, since shareWX calls api
        // without creating it.
        regToWx();
        // SOFT_INPUT_ADJUST_NOTHING on both the activity window and the dialog window keeps the
        // soft keyboard from resizing or panning either layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The code is fetched as soon as the dialog opens so it can be ready before a share tap;
        // the result comes back through the handler callbacks in requestInviteCode.
        requestInviteCode();
    }

    private void regToWx() {
        // The final true asks the SDK to check the app signature when it talks to WeChat.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
    }

    public void shareWX() {
        /**
         * 文本分享
         */
        WXTextObject textObject = new WXTextObject();//初始化一个 WXTextObject 对象，填写分享的文本内容
        // codeString is non-empty here because the listener calls shareWX only after checking it.
        textObject.text = codeString;
        WXMediaMessage msg = new WXMediaMessage();   //用 WXTextObject 对象初始化一个 WXMediaMessage 对象，并填充描述
        msg.mediaObject = textObject;
        msg.description = "直说邀请";
        SendMessageToWX.Req req = new SendMessageToWX.Req();    //构造一个Req: transaction 为唯一标识，message 为上述发送对象
        // The transaction id is "text" followed by the current millisecond clock, which
        // distinguishes requests made in different milliseconds.
        req.transaction = buildTransaction("text");
        req.message = msg;
        // WXSceneSession sends the message to a single chat chosen in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond count; two calls in the same millisecond give the
        // same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Ids are compared in turn, and a view with any other id does nothing.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            } else if (v.getId() == R.id.iv_search) {
                SearchDialog.newInstance().show(getActivity().getSupportFragmentManager());
            } else if (v.getId() == R.id.tv_share_wx) {
                // With no code yet, a tap only re-requests it and shares nothing, so the user has
                // to tap again after the code arrives.
                if (TextUtils.isEmpty(codeString)) {
                    requestInviteCode();
                } else {
                    shareWX();
                }

            } else if (v.getId() == R.id.tv_share_code) {
                // The same fallback applies here; once a code exists it is copied to the clipboard
                // and a confirmation toast is shown.
                if (TextUtils.isEmpty(codeString)) {
                    requestInviteCode();
                } else {
                    //复制暗号
                    ClipboardUtil.copyText(getActivity(), codeString);
                    ToastUtil.showToast(getActivity(), "暗号已复制，发送给朋友吧～");
                }
            }
        }
    };

    /**
     * A response with resultCode 0 stores its data as the code. Any other result code, or an
     * error, only shows a toast and leaves codeString as it was, so a failed retry keeps an
     * earlier code.
     */
    public void requestInviteCode() {
        viewModel.requestInviteFriend(new RequestHandler<HeartBaseResponse<String>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<String> data) {
                if (data.getResultCode() == 0) {
                    codeString = data.getData();
                } else {
                    ToastUtil.showToast(getContext(), data.getMsg());
                }
            }
        });
    }

    @Override
    public InviteFriendViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        // The view model is scoped to this fragment through the shared MainViewModelFactory.
        return ViewModelProviders.of(this, factory).get(InviteFriendViewModel.class);
    }
}
