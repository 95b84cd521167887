/*
 * Wraps another RecyclerView adapter and puts header views before its rows and footer views after
 * them, all in one list. A position is split three ways: below the header count it is a header,
 * past the inner items it is a footer, and otherwise it maps to an inner row offset by the header
 * count. Headers and footers use two reserved view types, and each one is bound into a plain
 * FrameLayout holder. All other types and rows pass through to the inner adapter.
 */
package io.heart.kit.uikits.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before its rows and footer views after them.
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE and the value after it serve as the header and footer view types, so the
     * inner adapter's own types must not use them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final T mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * When false, getItemCount leaves out the footers, so footer positions never get laid out,
     * while the views stay in mFooters.
     */
    private boolean mFooterVisible = true;

    public HeaderFooterAdapter(T adapter) {
        mAdapter = adapter;
    }

    public void addHeader(View view) {
        mHeaders.add(view);
        // Any change to the headers or footers shifts every position, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public void setFooterVisibility(boolean visible) {
        mFooterVisible = visible;
        notifyDataSetChanged();
    }

    private int footerCount() {
        return mFooterVisible ? mFooters.size() : 0;
    }

    /**
     * Headers and footers span the whole row; a content row takes the span the given lookup gives
     * its own position.
     */
    public int setSpanSizeLookup(int position, int spanCount, GridLayoutManager.SpanSizeLookup lookup) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return spanCount;
        }
        return lookup == null ? 1 : lookup.getSpanSize(position - mHeaders.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER;
        }
        int inner = position - mHeaders.size();
        // Any position past the inner rows counts as a footer. With 2 headers, 5 rows and 1
        // footer, positions 0–1 are headers, 2–6 are inner rows 0–4, and 7 is the footer.
        if (inner >= mAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(inner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers and footers share a single holder type, an empty full-width FrameLayout. The
        // actual view is put into it at bind time, so one holder can show any header or footer.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // The footer index removes the headers and the inner rows: with 2 headers and 5 rows,
            // position 7 is footer 0.
            View view = type == TYPE_HEADER ? mHeaders.get(position)
                    : mFooters.get(position - mHeaders.size() - mAdapter.getItemCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A recycled frame can still hold another header's view, so it is emptied first.
            frame.removeAllViews();
            // A View can have only one parent, so it is taken out of the frame it was last bound
            // to before it is added here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
            return;
        }
        // The inner adapter sees its own positions, without the headers.
        mAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + footerCount();
    }
}
