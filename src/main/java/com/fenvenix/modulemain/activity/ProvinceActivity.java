/*
 * Lists provinces with pull-to-refresh and lets the user drill down or pick one. initData sets up
 * the list, observes the view model's province list and its load state, and triggers the first
 * load itself. A tapped province that has sub-entries opens the city screen with that province
 * passed as a parcelable. A province without sub-entries is posted as a SurprisedRefreshEvent
 * carrying its city code, and the screen then closes.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.ProvinceAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityProvinceBinding;
import com.fenvenix.modulemain.event.SurprisedRefreshEvent;
import com.fenvenix.modulemain.viewmodel.ProvinceViewModel;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.speak.mediator_bean.responsebean.ProvinceBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ProvinceActivity extends BaseActivity<ActivityProvinceBinding,ProvinceViewModel> {

   /**
    * Extra key under which the tapped province is passed to the city route.
    */
   private final  String CITY = "city";

    private ProvinceAdapter provinceAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return  R.layout.activity_province;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initData() {
        super.initData();
        // The component is set before any load request is made.
        viewModel.setComponent(this);
        binding.rvProvince.addItemDecoration(new MyDecoration(DensityUtil.dp2px(this,10)));
        binding.rvProvince.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new ProvinceAdapter();
        provinceAdapter.setAnimationEnable(true);
        binding.rvProvince.setAdapter(provinceAdapter);

        // Load-more is switched off before each pull-to-refresh reload.
        binding.srfProvince.setOnRefreshListener(() ->{
            provinceAdapter.getLoadMoreModule().setEnableLoadMore(false);
            viewModel.getCityList();
        });

        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item at the tapped position is ignored.
            if (provinceAdapter.getData().get(position)==null){
                return;
            }
            // The province's own data list holds its sub-entries; a non-empty list means there is
            // a deeper level to open.
            if (provinceAdapter.getData().get(position).getData().size()>0){
                ARouter.getInstance().build("/activity/city").withParcelable(CITY, provinceAdapter.getData().get(position)).navigation();
            }
            else {
              //如果没有下级列表，直接发送选中的城市并关闭页面
                EventBus.getDefault().post(new SurprisedRefreshEvent(provinceAdapter.getData().get(position).getCityCode()));
                finish();
            }
        });

        // Every response stops the spinner and keeps load-more off, but only result code 0
        // replaces the list; any other code leaves the current items in place.
        viewModel.initListObserver.provinceListObserver.observe(this, dataResponse -> {
            binding.srfProvince.setRefreshing(false);
            provinceAdapter.getLoadMoreModule().setEnableLoadMore(false);
            if (dataResponse.getResultCode()== 0){
                ArrayList<ProvinceBean> data = dataResponse.getData();
                provinceAdapter.setList(data);
            }
        });

        // On an error state the spinner stops and load-more is marked failed, so the list is not
        // left waiting.
        viewModel.provinceStateData.stateEnumMutableLiveData.observe(this,result->{
            if (result.equals(StateLiveData.StateEnum.Error)){
                //可以手动结束加载更多事件
                binding.srfProvince.setRefreshing(false);
                provinceAdapter.getLoadMoreModule().setEnableLoadMore(false);
                provinceAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // the first load is requested explicitly.
        binding.srfProvince.setRefreshing(true);
        viewModel.getCityList();
    }

    @Override
    public ProvinceViewModel initViewModel() {
        MainViewModelFactory baseViewModelFactory = MainViewModelFactory.getInstance(getApplication(), this);
        // The view model is built directly rather than through ViewModelProviders, with the
        // factory's data factory passed in.
        return new ProvinceViewModel(getApplication(),this,
                baseViewModelFactory.getmBaseDataFactory());
    }
}
