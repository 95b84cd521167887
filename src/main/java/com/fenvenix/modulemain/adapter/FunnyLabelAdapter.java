/*
 * Shows string labels in a layout chosen by the caller and tints each one by whether its index is
 * in a shared selection set. The last label, when it reads "更多" ("more"), gets its own red style.
 * The set is held by reference, so the caller adds or removes indexes in it and then refreshes the
 * adapter to change the tints.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import java.util.Set;

public class FunnyLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //选中的label位置
    Set<Integer> positionSet;

    public FunnyLabelAdapter(int layoutId,Set<Integer> positionSet) {
        super(layoutId);
        this.positionSet=positionSet;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String label) {
        TextView ctv_label =baseViewHolder.getView(R.id.ctv_label);
        // Example: with one header, the row at layout position 3 is data item 2.
        int layoutPosition = baseViewHolder.getLayoutPosition()-getHeaderLayoutCount();
        Log.e("applog","layout:"+baseViewHolder.getLayoutPosition()+"--getHeaderLayoutCount()--"+getHeaderLayoutCount());
        // A "更多" label anywhere but last is tinted by selection like any other label.
        if(layoutPosition==getData().size()-1&&TextUtils.equals(label,"更多")){
            ctv_label.setTextColor(ContextCompat.getColor(getContext(),R.color._FF567D));
            ctv_label.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_red_trans6));
        }else {

            if(positionSet.contains(layoutPosition)){
                //选中
                ctv_label.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                ctv_label.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_purple6));
            }else {
                //未选择
                ctv_label.setTextColor(ContextCompat.getColor(getContext(),R.color._191956));
                ctv_label.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_blue_light6));
            }
        }
        ctv_label.setText(label);

    }
}
