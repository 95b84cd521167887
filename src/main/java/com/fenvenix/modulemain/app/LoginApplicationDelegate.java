/*
 * Runs once at application start for this module. It registers a handler for responses seen by the
 * token authenticator, and it initializes the speech SDK with an app id read from string
 * resources.
 */
package com.fenvenix.modulemain.app;

import android.app.Application;

import com.iflytek.cloud.SpeechUtility;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.event.TokenFailEvent;

import io.heart.config.http.HttpCache;
import io.heart.config.http.TokenAuthenticator;
import io.heart.http.BaseResponse;
import io.heart.kit.origin.IApplicationDelegate;
import io.heart.kit.utils.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginApplicationDelegate implements IApplicationDelegate
{
    @Override
    public void onCreate(Application application)
    {
        TokenAuthenticator.addTokenListener((BaseResponse response) ->
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (application != null && response != null)
                            {
                                // Result code 5000 clears the stored token and cookie, shows the
                                // server message and posts TokenFailEvent; other codes do nothing
                                // here.
                                if (response.getResultCode() == 5000)
                                {
                                    HttpCache.putT("");
                                    HttpCache.putCookie(null);
                                    ToastUtil.showToast(application, response.getMsg());
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                            }

                        }, Throwable::printStackTrace));

        SpeechUtility.createUtility(application, "appid=" + application.getString(R.string.app_id));


    }

    @Override
    public void onLowMemory()
    {

    }

}
