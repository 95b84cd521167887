/*
 * Loads the province list for ProvinceActivity and exposes a back command that finishes the
 * activity. getCityList asks the data model for the list. Result code 0 publishes the whole
 * response through provinceListObserver, and a request error shows a toast and moves
 * provinceStateData to its error state. Any other result code publishes nothing.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.activity.ProvinceActivity;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.event.SingleLiveEvent;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.ProvinceBean;

import java.util.ArrayList;

public class ProvinceViewModel extends BaseViewModel<BaseDataFactory> {

    public InitListObserver initListObserver = new InitListObserver();
    public StateLiveData<Object> provinceStateData;
    private ProvinceActivity component;

    public ProvinceViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
        // Seeded with a placeholder so the state holder has a value before the first request.
        provinceStateData = new StateLiveData<Object>();
        provinceStateData.setValue(new Object());
    }

    public void setComponent(ProvinceActivity component) {
        this.component = component;
    }

    //省级列表
    public void getCityList() {
        model.getCityList(new RequestHandler<HeartBaseResponse<ArrayList<ProvinceBean>>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(mActivity, error);
                provinceStateData.postError();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<ProvinceBean>> response) {
                // A reply with a non-zero code neither publishes data nor sets the error state, so
                // observers see no change.
                if (response.getResultCode() == 0) {
                    initListObserver.provinceListObserver.setValue(response);
                }
            }
        });
    }

    //头部返回
    public BindingCommand onClickMineBack = new BindingCommand(() -> {
        // Finishes the hosting activity directly, without setting a result.
        mActivity.finish();
    });


    public class InitListObserver {
        public SingleLiveEvent<HeartBaseResponse<ArrayList<ProvinceBean>>> provinceListObserver = new SingleLiveEvent<>();
    }

}
