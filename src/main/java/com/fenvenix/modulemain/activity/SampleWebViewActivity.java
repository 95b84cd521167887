/*
 * Hosts a web page fragment under a title, reading the URL and the title from query parameters of
 * the launching intent's data URI. When both report user ids are present, a report route carrying
 * them and the room id is appended to the URL. The resolved URL is kept in a field and exposed
 * through getWebUrl. The fragment is added to second_layer after the title is set.
 */
package com.fenvenix.modulemain.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivitySampleWebViewBinding;
import com.fenvenix.modulemain.fragment.HeartWebviewFragment;
import com.fenvenix.modulemain.viewmodel.SampleWebViewModel;
import com.socks.library.KLog;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.StatusBarUtil;

/**
 * 示范
 */
public class SampleWebViewActivity extends BaseActivity<ActivitySampleWebViewBinding, SampleWebViewModel> {

    private String webTitle;
    private String webUrl;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sample_web_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    protected void setBarStatus() {
        super.setBarStatus();
        //标题栏置为透明
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //黑色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and
            // LIGHT_STATUS_BAR gives it dark icons, a flag that needs API 23 or later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initData() {
        super.initData();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Both values stay null when the intent carries no data URI.
            webUrl = uri.getQueryParameter("webUrl");
            webTitle = uri.getQueryParameter("title");
            String reportFromUserid = uri.getQueryParameter("reportFromUserid");
            String reportToUserid = uri.getQueryParameter("reportToUserid");
            String roomId = uri.getQueryParameter("roomId");
            // Both ids must be non-empty for the report route to be added; roomId is appended as
            // read, with no check.
            if (!TextUtils.isEmpty(reportFromUserid) && !TextUtils.isEmpty(reportToUserid)) {
                webUrl += "#/freedomspeak-report" + "?reportFromUserid=" + reportFromUserid + "&reportToUserid=" + reportToUserid + "&roomId=" + roomId;
            }
            KLog.e("devlog---webUrl--", webUrl);
        }
        // Sets the title even when no URI was given, in which case it is null.
        viewModel.lv_title.setValue(webTitle);
        //添加网页Fragment
        getSupportFragmentManager().beginTransaction().add(R.id.second_layer, new HeartWebviewFragment()).commit();
    }

    /**
     * Returns the URL resolved in initData; it is null before that method has run or when the
     * intent had no data URI.
     */
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public SampleWebViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(SampleWebViewModel.class);
    }
}
