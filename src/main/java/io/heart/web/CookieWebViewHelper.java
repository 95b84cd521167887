/*
 * Wraps SampleWebviewHelper and overrides its chainable setters to return this subtype, so
 * setCookie and addJavascriptInterface can sit anywhere in one call chain. setCookie writes into
 * the process-wide CookieManager under the given url. It must therefore run before loadURL for the
 * first request to carry the cookies.
 */
package io.heart.web;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.socks.library.KLog;

import io.heart.config.http.HttpCache;
import io.heart.kit.origin.web.SampleWebviewHelper;
import io.heart.kit.origin.web.webview.SampleWebView;

/**
 * Sets up a web view like SampleWebviewHelper, and first gives its pages the login of the app: the
 * cookies the API server set and the stored token, so a page of the app's web host sees the same
 * user as the app.
 */
public class CookieWebViewHelper extends SampleWebviewHelper {

    /**
     * The same view passed to the parent, used here directly for third-party cookies and the
     * JavaScript bridge.
     */
    private final SampleWebView webView;

    public CookieWebViewHelper(SampleWebView webView) {
        super(webView);
        this.webView = webView;
    }

    /**
     * Puts the stored cookies, and the token as a "token" cookie, into the web view's cookie store
     * for url; nothing is set for an empty url.
     */
    public CookieWebViewHelper setCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Applies to this view only, while the acceptance setting above applies to the whole
        // process.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Each stored cookie string is set unchanged for url.
        for (String cookie : HttpCache.getCookie()) {
            cookieManager.setCookie(url, cookie);
        }
        String token = HttpCache.getT();
        if (!TextUtils.isEmpty(token)) {
            // A cookie with the same name and path set by the loop above is replaced by this token
            // cookie.
            cookieManager.setCookie(url, "token=" + token);
        }
        // Persists the store now, so the cookies are not lost if the process ends before the
        // automatic sync.
        cookieManager.flush();
        KLog.d("web", "cookies set for " + url);
        return this;
    }

    @Override
    public CookieWebViewHelper setWebviewSetting() {
        super.setWebviewSetting();
        return this;
    }

    @Override
    public CookieWebViewHelper setCostomWebChromeClient(WebChromeClient client) {
        super.setCostomWebChromeClient(client);
        return this;
    }

    @Override
    public CookieWebViewHelper setRefreshWebViewClient(WebViewClient client) {
        super.setRefreshWebViewClient(client);
        return this;
    }

    /**
     * Makes object callable from the page's JavaScript as window.name.
     */
    public CookieWebViewHelper addJavascriptInterface(Object object, String name) {
        // WebView exposes the object to pages loaded after this call, not to the page already
        // showing.
        webView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public CookieWebViewHelper loadURL(String url) {
        super.loadURL(url);
        return this;
    }
}
