/*
 * Receives WeChat SDK callbacks: every intent, from onCreate or from onNewIntent, goes to
 * handleIntent, which hands it to IWXAPI with this activity as the handler. The SDK then calls
 * onReq or onResp. onResp posts the authorization code of a successful SendAuth on EventBus and
 * closes the page. Every path ends in finish(), so the page never stays open.
 */
package com.fenvenix.carchat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvenix.modulemain.event.WXCodeEvent;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a request of this app (login / bind authorization, share). An authorization
 * code is handed on as a WXCodeEvent to the page that asked for it; every answer closes this page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate before handleIntent, which depends on it being set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent now being handled when the page is
        // reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            // When the SDK does not take the intent, no handler method runs to close the page, so
            // it is closed here.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            // A failure while parsing the intent is only logged, and the page still closes.
            KLog.e("WXEntry", "handleIntent: " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        KLog.e("WXEntry", "type " + baseResp.getType() + " errCode " + baseResp.errCode);
        // The cast to SendAuth.Resp is valid only because the type was checked first. A cancelled
        // or refused authorization, or any other answer type, posts nothing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXCodeEvent(((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
