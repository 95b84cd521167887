/*
 * Binds each ProvinceBean's name into the city_name text of an item_city row. Implementing
 * LoadMoreModule lets the library attach load-more paging to this list.
 */
package com.fenvenix.modulemain.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.ProvinceBean;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> implements LoadMoreModule {

    public ProvinceAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.city_name, item.getName());

    }
}
