/*
 * Lists the cities of one province, taken from the ProvinceBean passed under "city". initData must
 * finish setup only when that entry exists. A tap on a row posts the province's code as a
 * SurprisedRefreshEvent, then closes ProvinceActivity through AppManager and this page.
 * Pull-to-refresh and load-more are switched off, because the list comes whole with the entry.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.CityAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityProvinceBinding;
import com.fenvenix.modulemain.event.SurprisedRefreshEvent;
import com.fenvenix.modulemain.viewmodel.ProvinceViewModel;

import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.speak.mediator_bean.responsebean.CityBean;
import io.speak.mediator_bean.responsebean.ProvinceBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Cities of the province that ProvinceActivity passes under "city". It shares the province page's
 * layout; the list comes from the passed entry, so nothing is requested.
 */
public class CityActivity extends BaseActivity<ActivityProvinceBinding, ProvinceViewModel> {

    /**
     * Extra key; it must match the key ProvinceActivity uses when it starts this page.
     */
    private final String CITY = "city";

    private ProvinceBean provinceBean;
    private CityAdapter cityAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initData() {
        super.initData();
        // Without the entry there is nothing to show. The page finishes, and the return keeps the
        // adapter and listeners from being built.
        provinceBean = getIntent().getParcelableExtra(CITY);
        if (provinceBean == null) {
            finish();
            return;
        }
        // 10 dp are turned into pixels for the screen's density before the decoration gets them.
        binding.rvProvince.addItemDecoration(new MyDecoration(DensityUtil.dp2px(this, 10)));
        binding.rvProvince.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter();
        cityAdapter.setAnimationEnable(true);
        binding.rvProvince.setAdapter(cityAdapter);
        // The list is already complete, so there is nothing to pull or page.
        binding.srfProvince.setEnabled(false);
        cityAdapter.getLoadMoreModule().setEnableLoadMore(false);

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null row is ignored, so a gap in the data posts no event.
            if (cityAdapter.getData().get(position) == null) {
                return;
            }
            // A city entry carries only its name, so the province's code is the one sent; both
            // pages close, as the province page does when it sends a code itself.
            EventBus.getDefault().post(new SurprisedRefreshEvent(provinceBean.getCityCode()));
            // AppManager can close the province page by class because SpeakActivityLifecycle keeps
            // every open activity on its stack.
            AppManager.getAppManager().finishActivity(ProvinceActivity.class);
            finish();
        });

        ArrayList<CityBean> data = new ArrayList<>();
        // A null city list shows as an empty list; setList always gets a non-null list.
        if (provinceBean.getData() != null) {
            data.addAll(provinceBean.getData());
        }
        cityAdapter.setList(data);
    }

    @Override
    public ProvinceViewModel initViewModel() {
        MainViewModelFactory baseViewModelFactory = MainViewModelFactory.getInstance(getApplication(), this);
        // Built directly, like the province page, so that its back command finishes this page.
        return new ProvinceViewModel(getApplication(), this, baseViewModelFactory.getmBaseDataFactory());
    }
}
