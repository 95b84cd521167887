/*
 * Hosts a web view inside a swipe-refresh layout and loads the URL passed under "url" in the
 * arguments. initData wires pull-to-refresh to reload and enables the gesture only while the page
 * is scrolled to the top. It builds a WebViewClient that toggles the spinner around page loads,
 * then onLoadUrl configures the view through SampleWebviewHelper. Subclasses can override
 * isSwipeRefreshEnable to switch the gesture off. Lifecycle callbacks pass pause and resume to the
 * web view and destroy it with the fragment's view.
 */
package com.fenvenix.modulemain.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.FragmentHeartWebviewBinding;
import com.fenvenix.modulemain.viewmodel.WebviewFragmentViewModel;

import io.heart.kit.base.BaseFragment;
import io.heart.kit.origin.web.SampleWebviewHelper;
import io.heart.kit.origin.web.webview.SampleWebView;

public class SampleWebviewFragment extends BaseFragment<FragmentHeartWebviewBinding, WebviewFragmentViewModel> {

    protected SampleWebviewHelper webviewHelper;
    /**
     * True from initData until onDestroyView; getWebView returns null while it is false.
     */
    protected boolean mIsWebViewAvailable;
    /**
     * Built in initData before onLoadUrl, because the helper installs it when the URL is loaded.
     */
    protected WebViewClient refreshWebclient;


    public static SampleWebviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url",url);
        SampleWebviewFragment fragment = new SampleWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_heart_webview;
    }

    @Override
    public void initData() {
        super.initData();
        mIsWebViewAvailable=true;
        binding.heartRefresh.setOnRefreshListener(() -> {
                binding.heartWeb.reload();
        });
        // When the subclass disables refresh, it returns false and leaves the layout alone.
        // Otherwise the pull gesture is allowed only at scrollY 0, so a scroll at 120 disables it
        // and pulling down scrolls the page.
        binding.heartWeb.setOnScrollChangedListener((l, t, oldl, oldt) -> {
            if (!isSwipeRefreshEnable()) return false;
                if (binding.heartWeb.getScrollY() == 0) {
                    binding. heartRefresh.setEnabled(true);
                } else {
                    binding. heartRefresh.setEnabled(false);
                }
            return true;

        });
        refreshWebclient = new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is driven only while refresh is enabled, so it never appears
                // mid-page or for subclasses that turn the gesture off.
                if (binding.heartRefresh != null && binding.heartRefresh.isEnabled()) {
                    binding.heartRefresh.setRefreshing(true);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.heartRefresh != null && binding.heartRefresh.isEnabled()) {
                    binding. heartRefresh.setRefreshing(false);
                }

            }

        };
        // Must run before onLoadUrl so the first page load already sees the final enabled state.
        binding.heartRefresh.setEnabled(isSwipeRefreshEnable());
        onLoadUrl();
    }
    protected void onLoadUrl() {
        try {
            String url = getArguments().getString("url");
            // A missing or empty URL throws, and the catch below only prints it, so nothing loads.
            // A null arguments bundle ends the same way.
            if (url == null || url.isEmpty())
                throw new RuntimeException("you must set URL by intent.for example: intent.putExtra(\"url\",your URL)");

            webviewHelper = new SampleWebviewHelper(getWebView())
                    .setWebviewSetting()
                    .setCostomWebChromeClient(new WebChromeClient())
                    .setRefreshWebViewClient(refreshWebclient)
                    .loadURL(url);

        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }
    public SampleWebView getWebView() {
        return mIsWebViewAvailable ? binding.heartWeb : null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.heartWeb.onPause();
    }

    @Override
    public void onResume() {
        // The web view resumes before the fragment's own resume work.
        binding.heartWeb.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cleared first so getWebView returns null from here on; the helper is dropped along with
        // the destroyed view.
        mIsWebViewAvailable = false;
        if (binding.heartWeb != null) {
            binding.heartWeb.destroy();
            webviewHelper = null;
        }
        super.onDestroyView();
    }

    protected boolean isSwipeRefreshEnable(){
        return true;
    }

    @Override
    public WebviewFragmentViewModel initViewModel() {
        final MainViewModelFactory factory = MainViewModelFactory.getInstance(
                getActivity().getApplication(), getActivity());
        // Scoped to this fragment, unlike NearFragment's activity-shared model, so each instance
        // gets its own.
        return ViewModelProviders.of(this, factory).get(WebviewFragmentViewModel.class);
    }
}
