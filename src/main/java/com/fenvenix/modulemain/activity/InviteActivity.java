/*
 * Hosts the invite-reward web page in a WebView with JavaScript on. The URL carries the signed-in
 * user's id. The page calls back through a JavaScript bridge named "android", whose share() opens
 * the app's share dialog on the UI thread.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityInviteBinding;
import com.fenvenix.modulemain.dialog.ShareDialog;
import com.fenvenix.modulemain.viewmodel.InviteShareViewModel;

import io.heart.config.http.constants.ApiConstant;
import io.heart.kit.base.BaseActivity;
import io.speak.mediator_bean.responsebean.BoxBean;

public class InviteActivity extends BaseActivity<ActivityInviteBinding, InviteShareViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public InviteShareViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(InviteShareViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("邀请有礼");
        initWeb();
        // Host index 3 from ApiConstant, a hash route for the invitation page, and the user id as
        // the Userid query parameter.
        String url = ApiConstant.getHostUrl(3) + "#/invitationgift?" +
                "Userid=" + viewModel.getUserInfo().getUserId();
        binding.webView.loadUrl(url);

    }

    private void initWeb() {
        binding.webView.setWebViewClient(new WebViewClient() {
            // Loading the link in the same WebView and returning true keeps every link inside this
            // activity instead of an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                binding.webView.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes JSShareInterface to page scripts as window.android. Only methods annotated with
        // @JavascriptInterface are callable from the page.
        binding.webView.addJavascriptInterface(new JSShareInterface(), "android");

    }

    public class JSShareInterface {
        @JavascriptInterface
        public void share() {

            // Bridge methods run on a WebView background thread, so showing the dialog is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share payload is a fixed box with id "8" and the invite title; nothing
                    // from the page is passed in.
                    BoxBean boxBean = new BoxBean();
                    boxBean.setId("8");
                    boxBean.setTitle("邀请有礼");
                    //分享
                    ShareDialog activityShareDialog = ShareDialog.newInstance(boxBean);
                    activityShareDialog.show(getSupportFragmentManager());
                }
            });

        }

    }
}
