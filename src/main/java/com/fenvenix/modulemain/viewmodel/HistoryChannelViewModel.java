/*
 * Loads the user's channel history page by page and deletes entries from it. Each request goes to
 * the data model with the caller's handler. The class also exposes the current channel and user
 * from the model.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class HistoryChannelViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<String>();


    public HistoryChannelViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);

    }


    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }


    /**
     * Pages are fetched 20 at a time; the cursor is passed on as given, so the caller supplies the
     * position of the next page.
     */
    public void requestChannelHistory(String cursor, RequestHandler requestHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cursor", cursor);
        params.put("count", "20");

        model.requestChannelHistory(params, requestHandler);
    }

    public void requestDelete(String id, RequestHandler requestHandler) {

        // The id is wrapped in a request body for the delete call.
        IDRequestBean idRequestBean = new IDRequestBean(id);
        model.requestDeleteChannel(idRequestBean, requestHandler);
    }
}
