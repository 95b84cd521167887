package io.heart.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.socks.library.KLog;

import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Exposes methods to page JavaScript. jump_main, callDialog and copy_to_clipboard all pass their
 * string to jump. On the main thread, jump parses that string as JSON into a JumpAction and posts
 * it on the default EventBus, or shows a toast if parsing throws. close_webview asks the
 * registered callback, on the main thread, to finish the activity.
 */
public class AndroidInterface {

    private Handler deliver = new Handler(Looper.getMainLooper());
    private String ACTION_MAIN = "heartmusic://main";

    @JavascriptInterface
    public void jump_main(String data) {
        jump(data);
    }

    @JavascriptInterface
    public void close_webview(String data) {
        // JavascriptInterface methods are not called on the main thread, so the work is posted
        // there; with no callback registered this does nothing.
        deliver.post(() -> {
            if (iCallBack != null) {
                iCallBack.onFinishActivity();
            }
        });
    }

    @JavascriptInterface
    public void callDialog(String content) {
        KLog.d("web", content);
        jump(content);
    }

    @JavascriptInterface
    public void copy_to_clipboard(String content) {
        KLog.d("web", content);
        jump(content);
    }

    public void jump(String action) {
        KLog.d("..." + action);
        deliver.post(() -> {
            try {
                // The catch means malformed JSON ends in a toast instead of an uncaught exception
                // on the main thread.
                JumpAction jumpAction = new Gson().fromJson(action, JumpAction.class);
                EventBus.getDefault().post(jumpAction);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(BaseApp.getApplication(), "无法解析");
            }
        });

    }

    private ICallBack iCallBack;

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void addICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onFinishActivity();
    }
}
