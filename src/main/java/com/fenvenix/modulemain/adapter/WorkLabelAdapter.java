/*
 * Renders text labels in one of three styles chosen by data position. The caller supplies a set of
 * selected positions and may change it between binds. A final item whose text is "更多" gets its own
 * style, and every other label looks selected or unselected according to the set.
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

public class WorkLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the caller show up on the next bind of
     * each row.
     */
    Set<Integer> positionSet;

    public WorkLabelAdapter(int layoutResId, Set<Integer> positionSet) {
        super(layoutResId);
        this.positionSet = positionSet;

    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tvLabel = holder.getView(R.id.ctv_label);
        // Header rows are subtracted so the value matches data indexes: with one header, layout
        // position 3 gives data index 2.
        int realPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        Log.e("WorkLabelAdapter", "layout:" + holder.getLayoutPosition() + "--getHeaderLayoutCount()--" + getHeaderLayoutCount());
        // This check runs first, so a final "更多" item keeps its own style even if its index is in
        // the selected set.
        if ((realPosition == getData().size() - 1) && TextUtils.equals(s, "更多")) {
            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color._FF567D));
            tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_trans6));
        } else if (positionSet.contains(realPosition)) {
            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_purple6));
        } else {
            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color._191956));
            tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_blue_light6));
        }
        // Colour and background are set on every branch, so a recycled view never keeps an earlier
        // style.
        tvLabel.setText(s);
    }
}
