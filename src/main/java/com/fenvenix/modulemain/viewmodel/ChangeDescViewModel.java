/*
 * Edits the signed-in user's description and then refreshes the locally stored profile.
 * requestEditUserInfo sends the edit. On result code 0 or 100113 it calls requestUserInfo, which
 * fetches the profile by the cached user id and passes it to updateUserInfo for local saving. Edit
 * errors and other result codes are shown as toasts.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class ChangeDescViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public ChangeDescViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }


    public void requestEditUserInfo(String desc) {
        // The description is the second argument; every other field is passed as an empty string
        // or 0.
        model.requestEditUserInfo("",desc,"",0,"","","","",0, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity,msg);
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
        // Needs a cached user, since the result of getUserInfo is dereferenced without a null
        // check.
        String uid = getUserInfo().getUserId();
        model.requestUserInfo(uid, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            // Fetch errors are dropped with no message.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> response) {
                if (response.getResultCode()==0){
                    // Only result 0 updates the local copy.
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
