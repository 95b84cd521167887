/*
 * Shows each CityBean as a row with its name in city_name. Implementing LoadMoreModule turns on
 * the base adapter's load-more support, so the list can be filled page by page.
 */
package com.fenvenix.modulemain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.CityBean;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> implements LoadMoreModule {

    public CityAdapter() {
        super(R.layout.item_city);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CityBean baseSectionQuickAdapter) {
        baseViewHolder.setText(R.id.city_name,baseSectionQuickAdapter.getName());
    }

}
