/*
 * Backs the nearby screen by combining a one-shot location fix with two list requests. The
 * constructor builds a high-accuracy location client and starts it right away if fine location is
 * already granted; otherwise requestRxPermissions starts it once the user grants the permission.
 * On a good fix the listener stores the city code and calls component.requestRefresh.
 * requestNearList and requestRecommendList send that city code and the page size count to the data
 * model, then publish success through initListObserver or failure through the two StateLiveData
 * holders. setComponent must be called before any callback fires, because every UI effect goes
 * through component.
 */
package com.fenvenix.modulemain.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvenix.modulemain.fragment.NearFragment;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.event.SingleLiveEvent;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.utils.PermissionUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

public class NearFragmentViewModel extends BaseViewModel<BaseDataFactory> {

    /**
     * Holds the two events the fragment observes; each success handler sets the whole list
     * response on its own event.
     */
    public InitListObserver initListObserver = new InitListObserver();
    /**
     * Starts with a placeholder Object and is switched to its error state by postError when the
     * near list request fails.
     */
    public StateLiveData<Object> nearStateData;
    /**
     * Refreshed on every permission result from shouldShowRequestPermissionRationale on API 23 and
     * up; below that it keeps its initial false, so a denied tap there always opens the settings
     * screen.
     */
    private boolean isPermissionShow;//是否显示权限弹框
    /**
     * Page size sent with every near and recommend request.
     */
    public int count = 10;
    /**
     * Set through setComponent; used to show or hide the permission dialog, show the empty view
     * and trigger a refresh.
     */
    private NearFragment component;
    /**
     * Null until setCityCode or a successful location fix sets it; sent as-is with both list
     * requests.
     */
    public String cityCode;

    public NearFragmentViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);

        // Must run before the permission check, since both the constructor and
        // requestRxPermissions call startLocation on the client built here.
        initLocation();
        if (hasLocationPermission()) {
            mLocationClient.startLocation();
        }
        // Both state holders are seeded with a placeholder so each carries a value before any
        // request finishes.
        nearStateData = new StateLiveData<>();
        nearStateData.setValue(new Object());
        recommendStateData = new StateLiveData<Object>();
        recommendStateData.setValue(new Object());
    }

    public void setComponent(NearFragment component) {
        this.component = component;
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Stores the channel with false as the second flag, where OnlineViewModel makes the same call
     * with true.
     */
    public void updateChannelBean(ChannelBean channelBean) {
        model.setChannelBean(channelBean, false);
    }

    public UnreadBean getUnreadMessage() {
        return model.getUnreadMessage();
    }

    //个人头像
    public BindingCommand onClickMine = new BindingCommand(() -> {
        // Opens the mine page by its ARouter path with no extras.
        ARouter.getInstance().build("/activity/mine").navigation();
    });

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    //附近界面列表信息
    public void requestNearList(String refreshFlag) {
        // refreshFlag is forwarded unchanged; count and cityCode are read at call time, so a fix
        // that lands later affects only the next request.
        model.requestNearList(refreshFlag, count, cityCode, new RequestHandler<HeartBaseResponse<ArrayList<ChannelBean>>>() {
            @Override
            public void onError(String msg) {
                // Both outcomes hide the permission dialog first, because requestRxPermissions
                // shows it on grant and nothing else hides it once a fix succeeds.
                component.hidePermissionDialog();
                ToastUtil.showToast(mActivity, msg);
                nearStateData.postError();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<ChannelBean>> response) {
                component.hidePermissionDialog();
                // The whole response goes to the observer, whatever its result code.
                initListObserver.nearListObserver.setValue(response);
            }
        });
    }

    /**
     * Seeded in the constructor, the same way as nearStateData.
     */
    public StateLiveData<Object> recommendStateData;

    //频道推荐
    public void requestRecommendList(String refreshFlag) {
        // Unlike the near request, this path never touches the permission dialog.
        model.requestRecommendList(refreshFlag, count, cityCode, new RequestHandler<HeartBaseResponse<ArrayList<ChannelBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                recommendStateData.postError();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<ChannelBean>> response) {
                initListObserver.recommendListObserver.setValue(response);
            }
        });
    }

    public class InitListObserver {
        public SingleLiveEvent<HeartBaseResponse<ArrayList<ChannelBean>>> nearListObserver = new SingleLiveEvent<>();
        public SingleLiveEvent<HeartBaseResponse<ArrayList<ChannelBean>>> recommendListObserver = new SingleLiveEvent<>();
    }

    /**
     * 判断定位权限是否存在
     */
    public boolean hasLocationPermission() {
        // Asks the package manager about this app's own package name; only PERMISSION_GRANTED
        // counts as true.
        int permissionState = mActivity.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getApplication().getPackageName());
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */

    public void requestRxPermissions(boolean isClick) {
        // Each call builds a new RxPermissions for the activity and asks only for fine location;
        // isClick marks a user tap, which decides the denied branch.
        RxPermissions rxPermission = new RxPermissions(mActivity);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            isPermissionShow = mActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                        // On grant the dialog is shown and the one-shot fix starts; the near list
                        // response or a failed fix hides the dialog again.
                        if (granted) {
                            component.showPermissionDialog();
                            mLocationClient.startLocation();
                        } else {
                            //被拒绝且不再弹出请求时，点击跳转到权限设置
                            if (!isPermissionShow && isClick) {
                                PermissionUtil.intentPermissionSetting(mActivity);
                            } else {
                                ToastUtil.showToast(mActivity, "请开启定位权限");
                            }
                        }
                    }
                });
    }

    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    //初始化定位
    public void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        // One fix per startLocation call; the listener also calls stopLocation after every
        // callback.
        mLocationOption.setOnceLocation(true);//只定位一次。
        mLocationOption.setOnceLocationLatest(true);//返回最近精度最高的一次定位结果
        mLocationOption.setNeedAddress(true);//设置返回地址信息
        mLocationOption.setMockEnable(false);//不允许模拟位置
        mLocationOption.setLocationCacheEnable(false);//不使用缓存
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    //定位回调监听
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            KLog.e("locdev", "定位服务。。。。。");
            // A null result skips both branches but still reaches stopLocation.
            if (amapLocation != null) {
                //定位成功回调信息，设置相关消息
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    amapLocation.getFloor();//获取当前室内定位的楼层
                    amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                    // Only the city code is kept from the fix before control passes to the
                    // fragment through requestRefresh.
                    cityCode = amapLocation.getCityCode();
                    component.requestRefresh();
                } else {
                    // Any non-zero code hides the dialog and shows the empty near view; only code
                    // 12 also adds a toast asking the user to turn on the location service.
                    component.hidePermissionDialog();
                    component.setNearEmptyView();
                    if (amapLocation.getErrorCode() == 12) {
                        ToastUtil.showToast(mActivity, "定位服务没有开启，请在设置中打开定位服务开关");
                    }
                }
            }
            // Stopped after every callback, success or not, so a new fix needs another
            // startLocation.
            mLocationClient.stopLocation();
        }
    };
}
