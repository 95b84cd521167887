/*
 * Edits the signed-in user's nickname and then refreshes the locally stored profile.
 * requestEditUserInfo sends the name. On result code 0 or 100113 it calls requestUserInfo, which
 * fetches the profile by the cached user id and hands it to updateUserInfo for local saving.
 * Network errors from both requests are toasted with the application context, while response
 * messages use the activity.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class ChangeNameViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public ChangeNameViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }


    public void requestEditUserInfo(String name) {
        // The name is the first argument; the remaining fields are sent as empty strings or 0.
        model.requestEditUserInfo(name,"","",0,"","","","",0, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(BaseApp.getApplication(),msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode()==0){
                    //修改成功
                    ToastUtil.showToast(mActivity,"修改成功");
                    requestUserInfo();
                }else if (response.getResultCode()==100113){
                    ToastUtil.showToast(mActivity,response.getMsg());
                    requestUserInfo();
                }else{
                    ToastUtil.showToast(mActivity,response.getMsg());
                }
            }
        });
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo(){
        // Requires a cached user, because the result of getUserInfo is used without a null check.
        String uid = getUserInfo().getUserId();
        model.requestUserInfo(uid, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(BaseApp.getApplication(),msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> response) {
                // Non-zero fetch results are ignored without a message, which leaves the local
                // profile as it was.
                if (response.getResultCode()==0){
                    updateUserInfo(response.getData());
                }
            }
        });
    }

    /**
     * 本地保存UserInfoBean
     */
    public void updateUserInfo(UserInfoBean bean){
        model.updateLocalInfo(bean,true);
    }
}
