/*
 * WebView fragment that loads a formatted URL with cookies and a JavaScript bridge named
 * "android", and sends page file-chooser requests to the system image picker. The chrome client
 * stores whichever callback the page supplies: the single-URI form goes into uploadMessage, and
 * the array form goes into myFilePathCallback along with its chooser params.
 * openImageChooserActivity then starts the picker under request code 1100. onActivityResult hands
 * the picked URIs back through the pending callback and clears it. onLoadUrl builds the WebView
 * through a CookieWebViewHelper chain, and onDestroy removes the bridge and destroys the WebView.
 * As the bridge's ICallBack, the fragment closes its host activity on request.
 */
package com.fenvenix.modulemain.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvenix.modulemain.activity.SampleWebViewActivity;

import io.heart.web.AndroidInterface;
import io.heart.web.CookieWebViewHelper;
import io.heart.web.HeartWebURLHelper;

public class HeartWebviewFragment extends SampleWebviewFragment implements AndroidInterface.ICallBack {
    /**
     * Pending single-URI callback from the openFileChooser overloads. It is set to null once a
     * value has been delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback from onShowFileChooser. In onActivityResult it takes precedence over
     * uploadMessage for the picker's request code.
     */
    private ValueCallback<Uri[]> myFilePathCallback;
    /**
     * Request code that ties the picker's result back to the pending file callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1100;
    /**
     * Target URL. getFormatUrl overwrites it when the host is a SampleWebViewActivity and
     * otherwise keeps its current value.
     */
    protected String url;
    /**
     * True between onResume and onStop, false otherwise.
     */
    boolean mIsResume = false;
    /**
     * Params from the latest onShowFileChooser call, consulted only to decide whether multi-select
     * is allowed.
     */
    private WebChromeClient.FileChooserParams chooserParams;

    public HeartWebviewFragment() {
    }

    protected WebChromeClient getWebChromeClient() {

        return new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that this client takes ownership of
            // filePathCallback and will invoke it later.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                myFilePathCallback = filePathCallback;
                chooserParams = fileChooserParams;
                openImageChooserActivity();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
        };
    }

    private void openImageChooserActivity() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
        // The intent always picks images from external media, whatever file types the page
        // requested.
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //判断webview是否支持多文件上传
        if ((chooserParams != null) && (chooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)) {
            //支持多选
            pickImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // The picked result arrives in onActivityResult under this request code.
        startActivityForResult(pickImageIntent, FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no callback pending, there is nothing to deliver the picker result to.
            if ((uploadMessage == null) && (myFilePathCallback == null)) {
                return;
            }
            // Null when the picker was cancelled or returned no intent; only the single-URI path
            // uses this value.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (myFilePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // A result for any other request code cancels a pending callback with null. If both
            // callbacks are pending, only uploadMessage is cancelled here.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (myFilePathCallback != null) {
                myFilePathCallback.onReceiveValue(null);
                myFilePathCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Guards direct calls; the array callback must still be pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || myFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData cd = data.getClipData();
            // For example, a multi-select returning three items yields a three-element array,
            // while a single pick without ClipData falls through to the data string below.
            if (cd != null) {
                results = new Uri[cd.getItemCount()];
                for (int i = 0; i < cd.getItemCount(); i++) {
                    ClipData.Item item = cd.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A single data URI is used only when no ClipData items were returned.
            if (results == null && dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Passing null, as on cancel, tells the WebView no file was chosen. Clearing the field
        // afterwards lets the next chooser request start fresh.
        myFilePathCallback.onReceiveValue(results);
        myFilePathCallback = null;
    }

    /**
     * Forwards page start and finish notifications to refreshWebclient whenever it is non-null.
     */
    protected WebViewClient getWebClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (refreshWebclient != null) {
                    refreshWebclient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (refreshWebclient != null) {
                    refreshWebclient.onPageFinished(webView, url);
                }
            }
        };
    }


    /**
     * Reads the target URL from the host activity when possible, then formats it through
     * HeartWebURLHelper with the current context.
     */
    protected String getFormatUrl() {
        // 取目标URL
        if (getActivity() instanceof SampleWebViewActivity) {
            SampleWebViewActivity activity = (SampleWebViewActivity) (getActivity());
            url = activity.getWebUrl();
        }
        return HeartWebURLHelper.getURLFormat(getContext(), url);
    }

    @Override
    protected void onLoadUrl() {
        // This local shadows the url field and holds the formatted form.
        String url = getFormatUrl();
        try {
            AndroidInterface androidInterface = new AndroidInterface();
            // Registers this fragment as the bridge's ICallBack, so the bridge can reach
            // onFinishActivity below.
            androidInterface.addICallBack(this);
            // The cookie is set for the URL before the chain's final loadURL call. webviewHelper
            // is assigned only if the whole chain succeeds, because the catch below prints and
            // swallows any exception.
            webviewHelper = new CookieWebViewHelper(getWebView()).setCookie(getContext(), url)
                    .setWebviewSetting()
                    .setCostomWebChromeClient(getWebChromeClient())
                    .setRefreshWebViewClient(getWebClient())
                    .addJavascriptInterface(androidInterface, "android")
                    .loadURL(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsResume = false;
    }

    @Override
    public void onDestroy() {
        //移除JS接口并销毁WebView
        WebView webView = getWebView();
        // Removes the "android" bridge added in onLoadUrl and destroys the WebView before the
        // superclass tears down, skipping all of this when getWebView() returns null.
        if (webView != null) {
            webView.removeJavascriptInterface("android");
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFinishActivity() {
        // getActivity() returns null once the fragment is detached, in which case there is nothing
        // to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
