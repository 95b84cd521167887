/*
 * Shows a bottom sheet for sharing one box. newInstance stores the BoxBean in the arguments, and
 * initParam reads its id and title back. initData then wires every platform button to one click
 * listener, creates the WeChat and QQ SDK handles, and asks the view model for share parameters.
 * content and shareUrl stay null until a successful response fills them; every share path reads
 * them from those fields. Most platform branches report the choice to tracking, run their share
 * method, post a ShareSuccessEvent on the default EventBus and dismiss the dialog.
 */
package com.fenvenix.modulemain.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.LayoutShareBinding;
import com.fenvenix.modulemain.event.ShareSuccessEvent;
import com.fenvenix.modulemain.utils.ClipboardUtil;
import com.fenvenix.modulemain.viewmodel.ShareViewModel;
import com.fenvenix.modulemain.views.ShareView;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.BitmapUtils;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.BoxBean;
import io.speak.mediator_bean.responsebean.ShareBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends BaseDialogFragment<LayoutShareBinding, ShareViewModel> {
    /**
     * Created by regToWx during initData. Used by shareWX and shareWXTimeline to send requests.
     */
    private IWXAPI api;
    /**
     * Created by regToQQ during initData. Used by shareToQQ and shareToQZong.
     */
    public Tencent mTencent;
    /**
     * Set only when requestShareBox gets result code 0, so it stays null before that response or
     * after an error.
     */
    private String content;
    /**
     * Built in the requestShareBox success callback from the server's H5 base URL and boxId.
     * createShareImage returns early while it is null.
     */
    private String shareUrl;
    private String title;
    /**
     * Used twice: as the request parameter and as the boxId query value appended to shareUrl.
     */
    private String boxId;

    /**
     * The box travels in the fragment arguments, so a dialog the framework recreates gets the same
     * box back. initParam reads it under the same "boxBean" key.
     */
    public static ShareDialog newInstance(BoxBean boxBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("boxBean", boxBean);
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    /**
     * Acts on the hosting activity's window, not the dialog's. On API 23 and later it also lays
     * content behind the status bar and asks for dark status-bar icons.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // Width, height and gravity are set on lp first and only take effect through setAttributes
        // at the end.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.image_overlay_true)));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(lp);

    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        // The arguments must hold a BoxBean under "boxBean", as newInstance puts it; otherwise
        // boxBean is null and getId throws.
        BoxBean boxBean = getArguments().getParcelable("boxBean");
        boxId = boxBean.getId();
        title = boxBean.getTitle();
    }

    @Override
    public void initData() {
        super.initData();
        // All eight buttons share one listener, which tells them apart by view id.
        binding.tvCancel.setOnClickListener(listener);
        binding.tvWx.setOnClickListener(listener);
        binding.tvPyq.setOnClickListener(listener);
        binding.tvQq.setOnClickListener(listener);
        binding.tvQzone.setOnClickListener(listener);
        binding.tvWb.setOnClickListener(listener);
        binding.tvLink.setOnClickListener(listener);
        binding.tvImg.setOnClickListener(listener);

        regToWx();
        regToQQ();
        // Depends on boxId, which initParam set.
        requestShareBox(boxId);


    }


    @Override
    public ShareViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(ShareViewModel.class);
    }


    /**
     * 分享参数
     *
     * @param boxId
     */
    public void requestShareBox(String boxId) {
        // A failed request and a non-zero result code both show a toast and leave content and
        // shareUrl untouched.
        viewModel.requestShareBox(boxId, new RequestHandler<HeartBaseResponse<ShareBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ShareBean> response) {
                if (response.getResultCode() == 0) {
                    ShareBean shareBean = response.getData();
                    content = shareBean.getContent();
                    String baseUrl = shareBean.getH5BaseUrl();
                    // The boxId here is the method parameter. For a base URL "B" and boxId "42",
                    // the result is "B?boxId=42".
                    shareUrl = baseUrl + "?" + "boxId" + "=" + boxId;

                } else {
                    ToastUtil.showToast(ShareDialog.this.getContext(), response.getMsg());
                }

            }
        });

    }

    private void regToWx() {
        // The returned handle is kept in api for the two WeChat share methods.
        api = WXAPIFactory.createWXAPI(this.getActivity(), "YOUR_WX_APP_ID", true);
    }

    private void regToQQ() {
        // The third argument is the FileProvider authority handed to the QQ SDK.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity(), "com.fenvenix.modulemain.fileprovider");
    }


    /**
     * 选择分享平台
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {

            // reportShare runs before each share call, so the choice is tracked even if that call
            // throws.
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (v.getId() == R.id.tv_wx) {
                //微信好友
                reportShare("Wechat_Friends");
                shareWX();
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_pyq) {
                //微信朋友圈
                reportShare("Wechat_Moments");
                shareWXTimeline();
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_qq) {
                //QQ好友
                reportShare("QQ_Friends");
                shareToQQ();
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_qzone) {
                //QQ空间
                reportShare("QZone");
                shareToQZong();
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_wb) {
                //分享微博  todo
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_link) {
                //复制链接
                reportShare("Copy_Links");
                createShareLink();
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            } else if (v.getId() == R.id.tv_img) {
                //保存图片
                reportShare("Save_Picture");
                // The dialog dismisses right away, while the image itself is drawn and saved a
                // second later by the timer inside createShareImage.
                createShareImage(getActivity());
                EventBus.getDefault().post(new ShareSuccessEvent());
                dismiss();
            }
        }
    };


    //微信分享
    public void shareWX() {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The full-size decoded icon is recycled as soon as its 100x100 scaled copy exists; only
        // the copy becomes thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_thumb);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat. shareWXTimeline builds the same message and differs only
        // in this scene value.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Adds the current millisecond count to the type, for example "webpage" at 123 ms gives
        // "webpage123". A null type gives just "123".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //分享微信朋友圈
    public void shareWXTimeline() {

        // Same message as shareWX, but sent with WXSceneTimeline.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_thumb);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);
    }

    //qq 好友
    private void shareToQQ() {
        // Shares the same title, summary and link as shareToQZong, with the user's avatar as the
        // image. It differs only in req_type and the SDK entry point.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", viewModel.getUserInfo().getAvatar());
        params.putString("appName", "直说");

        mTencent.shareToQQ(getActivity(), params, new DefaultUiListener() {
            @Override
            public void onError(UiError error) {
                super.onError(error);
            }
        });

    }

    //qq空间
    private void shareToQZong() {
        // Uses the same fields as shareToQQ, with req_type 0 and shareToQzone as the SDK call.
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", viewModel.getUserInfo().getAvatar());
        params.putString("appName", "直说");
        mTencent.shareToQzone(getActivity(), params, new DefaultUiListener() {

        });

    }

    public void createShareLink() {
        // Title and URL are joined with no separator; title "T" and URL "U" put "TU" on the
        // clipboard.
        ClipboardUtil.copyText(getActivity(), title + shareUrl);
        ToastUtil.showToast(getActivity(), "链接已复制到剪切板,快去分享吧～");
    }

    //保存方块
    public void createShareImage(final FragmentActivity mActivity) {
        // The code image is built from shareUrl, so no image is made before the share request
        // succeeds.
        if (shareUrl == null) {
            return;
        }
        String codeUrl = null;
        try {
            // The URL is percent-encoded before being appended to the APP_SHAREQRCODE prefix.
            // UTF-8 is a charset Java always supports, so the catch does not run in practice.
            codeUrl = Constants.APP_SHAREQRCODE + URLEncoder.encode(shareUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        KLog.e("sharetag", "codeUrl:" + codeUrl);
        // The ShareView is built in code and filled from the current user's name and avatar; it is
        // never added to the dialog's layout.
        ShareView shareView = new ShareView(mActivity);
        shareView.setInfo(title, viewModel.getUserInfo().getUserName(), viewModel.getUserInfo().getAvatar(), codeUrl);
        // Waits one second after setInfo before drawing the view into a bitmap, with the capture
        // delivered on the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Bitmap bitmap = shareView.createImage();
                        ToastUtil.showToast(mActivity, "图片保存成功,快去分享吧～");
                        // Saves to the freedomspeak folder under the external storage root, as
                        // shareimg plus the current millisecond count plus ".jpg".
                        String path = FileUtil.saveImage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/freedomspeak", "/shareimg" + System.currentTimeMillis() + ".jpg", bitmap);
                        File file = new File(path);
                        Uri localUri = Uri.fromFile(file);
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file so it shows up in the gallery.
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        mActivity.sendBroadcast(localIntent);
                        KLog.e("sharetag", "path:" + path);
                        // The bitmap is only needed until it is saved, so it is recycled right
                        // after.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // 回收
                            bitmap.recycle();
                        }
                        dismiss();
                    }
                });

    }

    /**
     * 上报分享平台
     */
    public void reportShare(String shareType) {
        // Each event carries the user id, the current time in milliseconds and the platform label
        // passed by the click listener.
        DataTrackHelper.trackWithParam("Choose_Share_Platform",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "Platform_Type", shareType);

    }
}
