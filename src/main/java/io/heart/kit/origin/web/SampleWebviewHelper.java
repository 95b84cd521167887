/*
 * Wraps a SampleWebView and sets it up through methods that each return the helper, so the calls
 * can be chained. The usual order is settings, then the chrome and view clients, then loadURL.
 * Setting the clients before loading means the first page's events already reach them.
 */
package io.heart.kit.origin.web;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import io.heart.kit.origin.web.webview.SampleWebView;

/**
 * Sets up a SampleWebView in steps that chain: settings, clients, then the page to load.
 */
public class SampleWebviewHelper {

    private final SampleWebView webView;

    public SampleWebviewHelper(SampleWebView webView) {
        this.webView = webView;
    }

    /**
     * Turns on JavaScript and DOM storage, and lets the page use its viewport meta tag while
     * zooming out so that a wide page fits the view's width.
     */
    public SampleWebviewHelper setWebviewSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return this;
    }

    public SampleWebviewHelper setCostomWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    public SampleWebviewHelper setRefreshWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    /**
     * Load this last in the chain, so the settings and clients set above apply to this page.
     */
    public SampleWebviewHelper loadURL(String url) {
        webView.loadUrl(url);
        return this;
    }
}
