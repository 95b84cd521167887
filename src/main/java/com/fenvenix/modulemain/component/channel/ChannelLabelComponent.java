/*
 * Renders a channel's tag picker: two wrapping lists of job and hobby labels fetched through
 * ChannelLabelViewModel, plus a location chip filled by a one-shot AMap fix. Each list keeps at
 * most one selected adapter position in a set shared with its adapter, plus the matching label
 * text in workLabel or funnyLabel. Labels beyond the first LIMIT wait in a queue and are revealed
 * LIMIT at a time through a trailing "更多" item. init must run first: it restores the saved job,
 * hobby and location from intentBean, builds the location client and only then requests labels, so
 * the saved values can be preselected. Every selection or location change posts a LabelEvent,
 * after which callers read the getSelect* getters and getCityCode.
 */
package com.fenvenix.modulemain.component.channel;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.FunnyLabelAdapter;
import com.fenvenix.modulemain.adapter.WorkLabelAdapter;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutChanenlLabelBinding;
import com.fenvenix.modulemain.event.LabelEvent;
import com.fenvenix.modulemain.viewmodel.ChannelLabelViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ComponentBase;
import io.heart.custom.architecture.ComponentSimple;
import io.heart.custom.architecture.ModelEntry;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.LabelListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 频道标签
 */
public class ChannelLabelComponent extends ComponentSimple<LayoutChanenlLabelBinding, ChannelLabelViewModel> {

    /**
     * Frame counter for the "定位中" animation; being static, it is shared by all instances and keeps
     * counting across location requests.
     */
    public static int num;
    private static int MSG_KEY = 100;
    /**
     * The three animation frames, picked in turn by num % 3.
     */
    private static String[] arrays = new String[]{"定位中.  ", "定位中.. ", "定位中..."};

    /**
     * Holds the adapter position of the selected job label, so it has zero or one element; the
     * same instance is handed to WorkLabelAdapter in init.
     */
    public Set<Integer> workSet = new HashSet<>();
    public Set<Integer> funnySet = new HashSet<>();
    /**
     * Text of the last selected job; it survives deselection, so getSelectJob checks workSet
     * rather than this field.
     */
    private String workLabel;
    private String funnyLabel;
    /**
     * Labels fetched but not yet shown, consumed from the head as "更多" is clicked.
     */
    private LinkedList<String> jobAllList, funnyAllList;
    /**
     * Page size: how many labels are shown at first and how many each "更多" click reveals.
     */
    public static final int LIMIT = 8;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_location_name) {
                // isLocation is true once a location is known, from intentBean or a successful
                // fix; only then does a click toggle the chip instead of asking for permission.
                if (isLocation) {
                    if (TextUtils.equals((String) binding.tvLocationName.getTag(), "off")) {
                        isSelectLocation = true;
                        binding.tvLocationName.setTag("on");
                        binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_purple6));
                    } else {
                        isSelectLocation = false;
                        binding.tvLocationName.setTag("off");
                        binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color._191956));
                        binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_blue_light6));
                    }
                    // Lets listeners re-read getSelectLocation and getSelectArea after the toggle.
                    EventBus.getDefault().post(new LabelEvent());
                } else {
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Removes the location icon before the request starts, so
                                        // only the animated "定位中" text shows.
                                        binding.tvLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        requestRxPermissions();
                                    } else {
                                        ToastUtil.showToast(mActivity, "请开启定位权限");
                                    }
                                }
                            });
                }
            } else if (v.getId() == R.id.tv_refresh_location) {
                // The refresh button starts a new fix directly, without asking for permission
                // again; it is only made visible once a location is known.
                requestRxPermissions();
            }
        }
    };
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the component.
     */
    private ChannelLabelComponent.MyHandler handler = new ChannelLabelComponent.MyHandler();

    class MyHandler extends Handler {
        public MyHandler() {
        }

        //子类必须重写此方法,接受数据
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_KEY) {
                // Rewrites the chip text every 200 ms, so the dots grow from one to three and
                // repeat until the location callback removes MSG_KEY.
                binding.tvLocationName.setText(arrays[num % 3]);
                num++;
                // Re-queues itself, so one MSG_KEY message keeps the animation alive until
                // removeMessages is called.
                handler.sendEmptyMessageDelayed(MSG_KEY, 200);
            }
        }
    }

    /**
     * Factory used by callers; the ChannelBean becomes the argument passed to init.
     */
    public static ComponentBase newInstance(FragmentActivity activity, ViewGroup container, ChannelBean channelBean) {
        ChannelLabelComponent component = new ChannelLabelComponent();
        component.init(activity, container, channelBean);
        return component;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_chanenl_label;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    private FunnyLabelAdapter funnyAdapter;
    private WorkLabelAdapter workAdapter;

    @Override
    public void init(FragmentActivity mActivity, ViewGroup container, Object... args) {
        super.init(mActivity, container, args);
        // The root view is added to the container only when mContext was set.
        if (mContext != null) {
            container.addView(binding.getRoot());
        }

        binding.tvLocationName.setOnClickListener(listener);
        binding.tvRefreshLocation.setOnClickListener(listener);
        workAdapter = new WorkLabelAdapter(R.layout.item_label, workSet);
        // The list never scrolls vertically by itself; labels wrap onto new rows as more are
        // added.
        FlexboxLayoutManager workLayoutManager = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvWork.setLayoutManager(workLayoutManager);
        binding.rvWork.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String text = workAdapter.getData().get(position);
                // The "更多" item is recognised by being the last item and having that text, so a
                // real label named "更多" at any other position is handled as an ordinary label.
                if (position == (workAdapter.getData().size() - 1) && TextUtils.equals(text, "更多")) {
                    if (!(jobAllList == null || jobAllList.isEmpty())) {
                        // Example: 20 labels leave 12 queued after the first page; one click moves
                        // 8 in front of "更多" and leaves 4, and the next click takes the else
                        // branch.
                        if (jobAllList.size() > LIMIT) {
                            for (int i = 0; i < LIMIT; i++) {
                                workAdapter.addData(workAdapter.getData().size() - 1, jobAllList.remove());
                            }
                        } else {
                            // Inserts every remaining label before "更多", then removes the last
                            // item, which is "更多", so the list ends with no further page.
                            workAdapter.addData(workAdapter.getData().size() - 1, jobAllList);
                            workAdapter.remove(workAdapter.getData().get(workAdapter.getData().size() - 1));
                        }
                    }

                } else {
                    // Clicking the selected label deselects it; clicking any other label replaces
                    // the selection, keeping single choice.
                    if (workSet.contains(position)) {
                        workSet.remove(position);
                    } else {
                        workSet.clear();
                        workSet.add(position);
                        workLabel = text;
                    }
                    // A full refresh is used because both the old and the new selected rows
                    // change.
                    workAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new LabelEvent());
            }
        });
        funnyAdapter = new FunnyLabelAdapter(R.layout.item_label, funnySet);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvFunny.setLayoutManager(layoutManager);
        binding.rvFunny.setAdapter(funnyAdapter);
        funnyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String text = funnyAdapter.getData().get(position);
                // Same paging and single-choice rules as the job list, applied to the hobby labels
                // and funnySet.
                if (position == (funnyAdapter.getData().size() - 1) && TextUtils.equals(text, "更多")) {
                    if (!(funnyAllList == null || funnyAllList.isEmpty())) {
                        if (funnyAllList.size() > LIMIT) {
                            for (int i = 0; i < LIMIT; i++) {
                                funnyAdapter.addData(funnyAdapter.getData().size() - 1, funnyAllList.remove());
                            }
                        } else {
                            funnyAdapter.addData(funnyAdapter.getData().size() - 1, funnyAllList);
                            funnyAdapter.remove(funnyAdapter.getData().get(funnyAdapter.getData().size() - 1));
                        }
                    }

                } else {
                    if (funnySet.contains(position)) {
                        funnySet.remove(position);
                    } else {
                        funnySet.clear();
                        funnySet.add(position);
                        funnyLabel = text;
                    }
                    funnyAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new LabelEvent());
            }
        });
        // Restores a previously saved job, hobby and location; workLabel and funnyLabel must be
        // set before requestLabel runs so the matching labels can be preselected.
        if (intentBean != null) {
            workLabel = intentBean.getTag().getJob();
            funnyLabel = intentBean.getTag().getHobby();
            String location = intentBean.getTag().getLocation();
            // A saved location shows as a selected chip with the refresh button visible; an empty
            // one leaves the chip unselected with the location icon.
            if (!TextUtils.isEmpty(location)) {
                isLocation = true;
                isSelectLocation = true;
                binding.tvLocationName.setText(location);
                binding.tvLocationName.setTag("on");
                binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_purple6));
                binding.tvLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvRefreshLocation.setVisibility(View.VISIBLE);
            } else {
                isLocation = false;
                isSelectLocation = false;
                binding.tvLocationName.setText("");
                binding.tvLocationName.setTag("off");
                binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color._191956));
                binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_blue_light6));
                binding.tvLocationName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_location, 0, 0, 0);
                binding.tvRefreshLocation.setVisibility(View.GONE);
            }
        } else {
            isLocation = false;
            isSelectLocation = false;
            binding.tvLocationName.setText("");
            binding.tvLocationName.setTag("off");
            binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color._191956));
            binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_blue_light6));
            binding.tvLocationName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_location, 0, 0, 0);
            binding.tvRefreshLocation.setVisibility(View.GONE);
        }

        // Builds the client before any click can reach requestRxPermissions, which calls
        // mLocationClient.startLocation.
        initLocation();
        requestLabel();
    }

    /**
     * Fetches both label lists, preselects the saved job and hobby, and fills each adapter with
     * the first page.
     */
    public void requestLabel() {
        viewModel.requestTagList(new RequestHandler<HeartBaseResponse<LabelListBean>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<LabelListBean> labelListHeartBaseResponse) {
                LabelListBean bean = labelListHeartBaseResponse.getData();
                if (null != bean) {
                    List<String> job = bean.getJob();
                    ArrayList<String> workList = (ArrayList<String>) job;
                    for (int i = 0; i < workList.size(); i++) {
                        // Collects the indexes of every label equal to the saved text; the set is
                        // rebuilt below, so only whether a match exists is used.
                        if (!TextUtils.isEmpty(workLabel) && TextUtils.equals(workLabel, workList.get(i))) {
                            workSet.add(i);
                        }
                    }

                    jobAllList = new LinkedList<>(workList);

                    // A matching saved label is moved to the front of the queue, so it lands at
                    // position 0 of the first page and workSet becomes {0}. Example: saved "B" in
                    // [A, B, C] gives [B, A, C] with B selected.
                    if (!workSet.isEmpty()) {
                        jobAllList.remove(workLabel);
                        jobAllList.add(0, workLabel);
                        workSet.clear();
                        workSet.add(0);
                    }
                    if (!(jobAllList == null || jobAllList.isEmpty())) {
                        // With more than LIMIT labels the first LIMIT are shown followed by "更多";
                        // exactly LIMIT or fewer are shown in full with no "更多". Example: 9 labels
                        // give 8 plus "更多" with 1 left queued.
                        if (jobAllList.size() > LIMIT) {
                            for (int i = 0; i < LIMIT; i++) {
                                workAdapter.addData(jobAllList.remove());
                            }
                            workAdapter.addData("更多");
                        } else {
                            workAdapter.addData(jobAllList);
                        }
                    }

                    List<String> hobby = bean.getHobby();
                    ArrayList<String> funnyList = (ArrayList<String>) hobby;
                    for (int i = 0; i < funnyList.size(); i++) {
                        if (!TextUtils.isEmpty(funnyLabel) && TextUtils.equals(funnyLabel, funnyList.get(i))) {
                            funnySet.add(i);
                        }
                    }
                    funnyAllList = new LinkedList<>(funnyList);
                    // Same front-moving of the saved hobby so it is selected at position 0.
                    if (!funnySet.isEmpty()) {
                        funnyAllList.remove(funnyLabel);
                        funnyAllList.add(0, funnyLabel);
                        funnySet.clear();
                        funnySet.add(0);
                    }

                    if (!(funnyAllList == null || funnyAllList.isEmpty())) {
                        if (funnyAllList.size() > LIMIT) {
                            for (int i = 0; i < LIMIT; i++) {
                                funnyAdapter.addData(funnyAllList.remove());
                            }
                            funnyAdapter.addData("更多");
                        } else {
                            funnyAdapter.addData(funnyAllList);
                        }
                    }

                }
            }
        });
    }

    /**
     * True only while the location chip is shown as selected; set by clicks, restored state and
     * location results.
     */
    private boolean isSelectLocation;

    public boolean getSelectLocation() {
        return isSelectLocation;
    }

    /**
     * Returns the chip text only while it is selected; after a failed fix the text is "定位失败" but
     * the chip is unselected, so "" is returned.
     */
    public String getSelectArea() {
        if (isSelectLocation) {
            return binding.tvLocationName.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Returns "" after the user deselects, even though workLabel still holds the old text.
     */
    public String getSelectJob() {
        if (!workSet.isEmpty()) {
            return workLabel;
        } else {
            return "";
        }
    }

    public String getSelectFunny() {
        if (!funnySet.isEmpty()) {
            return funnyLabel;
        } else {
            return "";
        }

    }

    @Override
    public void load() {
        super.load();
        // The check keeps repeated load calls from registering this instance twice; destory
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void requestRxPermissions() {
        // Starting the animation only when no MSG_KEY is queued stops a second chain of messages
        // from being started, which would double the frame rate.
        if (!handler.hasMessages(MSG_KEY)) {
            handler.sendEmptyMessage(MSG_KEY);
        }
        Log.e("xujm", "开始定位...");
        mLocationClient.startLocation();
    }

    public AMapLocationClient mLocationClient = null;

    /**
     * Configures a client that reports one high-accuracy fix with address data each time
     * startLocation is called, delivered to mAMapLocationListener.
     */
    public void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        // 设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 使用单次定位
        option.setOnceLocation(true);
        //option.setOnceLocationLatest(boolean true)设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);  //返回地址信息
        option.setMockEnable(false);  //指定SDK是否允许模拟位置
        option.setLocationCacheEnable(false);  //如果设置true，那么sdk会启动缓存策略
        // Options must be in place before requestRxPermissions starts a fix.
        mLocationClient.setLocationOption(option);
    }

    /**
     * 声明AMapLocationListener接口对象
     */
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Any non-null result ends the "定位中" animation. On failure the chip shows "定位失败" and
            // is reset to unselected, with isLocation and the tag cleared.
            if (amapLocation != null) {
                handler.removeMessages(MSG_KEY);
                // An error code of 0 means the fix succeeded; the city name becomes the chip text
                // and the city code is kept for getCityCode.
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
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
                    cityCode = amapLocation.getCityCode();
                    // A successful fix both marks a location as known and selects it, and shows
                    // the refresh button for later fixes.
                    isLocation = true;
                    isSelectLocation = true;
                    binding.tvLocationName.setText(amapLocation.getCity());
                    binding.tvLocationName.setTag("on");
                    binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_purple6));
                    binding.tvRefreshLocation.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new LabelEvent());
                    KLog.e("xu", "定位了。。。。。。。。。。。。。。");
                } else {
                    isLocation = false;
                    isSelectLocation = false;
                    binding.tvLocationName.setText("定位失败");
                    binding.tvLocationName.setTag("off");
                    binding.tvLocationName.setTextColor(ContextCompat.getColor(mActivity, R.color._191956));
                    binding.tvLocationName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_blue_light6));
                    EventBus.getDefault().post(new LabelEvent());
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // Stops the client after each callback, so the next startLocation from a click or
            // refresh begins a new request.
            mLocationClient.stopLocation();
        }
    };

    /**
     * Releases the AMap client; called from destory.
     */
    private void destoryLocation() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
        }
    }

    /**
     * City code from the last successful fix; it stays null until then and is not restored from
     * intentBean.
     */
    private String cityCode;
    private boolean isLocation;

    public String getCityCode() {
        return cityCode;
    }

    /**
     * These lifecycle overrides only delegate to ComponentSimple and add no behaviour.
     */
    @Override
    public void active() {
        super.active();
    }

    @Override
    public void activityResume(Object... args) {
        super.activityResume(args);
    }

    @Override
    public void activityPause(Object... args) {
        super.activityPause(args);
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Teardown reverses load and requestRxPermissions: unregisters from EventBus, destroys the
     * location client and drops pending animation frames.
     */
    @Override
    public void destory(Object... args) {
        super.destory(args);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destoryLocation();
        // Removing queued MSG_KEY messages keeps handleMessage from writing to the binding after
        // the component is destroyed.
        if (handler.hasMessages(MSG_KEY)) {
            handler.removeMessages(MSG_KEY);
        }
    }

    @Override
    public ModelEntry initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(BaseApp.getApplication(), mActivity);
        // ViewModelProviders.of(mActivity) scopes the ViewModel to the activity, so every
        // component in the same activity that asks for ChannelLabelViewModel gets the same
        // instance.
        return new ModelEntry(MainModelConstants.MAIN_MODEL_CHANNELLABEL, ViewModelProviders.of(mActivity, factory).get(ChannelLabelViewModel.class));
    }


}
