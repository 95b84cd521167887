/*
 * Base data-binding list adapter in which header and footer slots are FoodModel entries kept in
 * the same list as ordinary items. onBindViewHolder lets updateFoodModel pick a status for
 * FoodModel rows, binds item, presenter, position and holder, then routes to the header, empty,
 * footer or content decorator by view type and FoodModel status. addDataList adds a leading
 * FoodModel when a header decorator is set, and getDataList strips FoodModel entries from either
 * end. Every data method reads mCollection directly, so it must hold a list before any call.
 */
package io.heart.kit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import io.heart.kit.BR;
import io.heart.kit.uikits.rv.FoodModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    public static final int ITEM_TYPE_HEADER = 10001;
    public static final int ITEM_TYPE_FOOTER = 10002;

    protected final LayoutInflater mLayoutInflater;
    protected List<T> mCollection;
    protected Context mContext;
    protected int mLayoutRes;
    /**
     * A non-zero mFooterRes or mEmptyRes switches updateFoodModel to the customised footer or
     * empty path, which inflates the layout id held in mFooterView or mEmptyView.
     */
    protected int mFooterRes;
    protected int mEmptyRes;
    protected int mEmptyView;
    protected int mHeaderView;
    protected int mFooterView;

    protected HeaderDecorator mHeaderDecorator;
    protected EmptyDecorator mEmptyDecorator;
    protected ContentDecorator mContentDecorator;
    protected FooterDecorator mFooterDecorator;

    protected Presenter mPresenter;

    public BaseViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Runs before the binding variables are set, so a footer's visible child is chosen before
        // the row is bound.
        updateFoodModel(holder, position);
        T item = mCollection.get(position);
        holder.getBinding().setVariable(BR.item, item);
        holder.getBinding().setVariable(BR.presenter, getPresenter());
        holder.getBinding().setVariable(BR.position, position);
        holder.getBinding().setVariable(BR.holder, holder);
        holder.getBinding().executePendingBindings();

        // Header and footer branches need a FoodModel item; a footer with status 0 goes to the
        // empty decorator, any other status, such as 2, to the footer decorator.
        if (holder.getItemViewType() == ITEM_TYPE_HEADER && mHeaderDecorator != null && item instanceof FoodModel) {
            FoodModel foodModel = (FoodModel) item;
            mHeaderDecorator.headerDecorator(holder, position, getItemViewType(position), foodModel);
        } else if (holder.getItemViewType() == ITEM_TYPE_FOOTER && item instanceof FoodModel) {
            FoodModel foodModel = (FoodModel) item;
            if (foodModel.status == 0 && mEmptyDecorator != null) {
                mEmptyDecorator.emptyDecorator(holder, position, getItemViewType(position), foodModel);
            } else if (foodModel.status != 0 && mFooterDecorator != null) {
                mFooterDecorator.footerDecorator(holder, position, getItemViewType(position), foodModel);
            }
        } else if (holder.getItemViewType() != ITEM_TYPE_HEADER && holder.getItemViewType() != ITEM_TYPE_FOOTER &&
                mContentDecorator != null) {
            // Any other view type is a content row, and the decorator gets the item as stored, of
            // type T.
            mContentDecorator.contentDecorator(holder, position, getItemViewType(position), item);
        }
    }

    /**
     * Only FoodModel entries change; checks run in order: a customised footer shows mFooterView, a
     * FooterHolder at position 0 with mEmptyRes set shows mEmptyView, both with status 4,
     * otherwise mEmptyRes forces status 2 past position 0, else the model's own status is used.
     * For example, mFooterRes 0, mEmptyRes set and a FoodModel at position 3 binds status 2.
     */
    public void updateFoodModel(BindingViewHolder holder, int position) {
        if (mCollection.get(position) instanceof FoodModel){
            if (mFooterRes != 0 && holder instanceof FooterHolder) {
                ((FooterHolder) holder).updateCustomizeView(getmFooterView());
                holder.bindData(holder.getBinding(), 4);
            } else if (mEmptyRes != 0 && position == 0 && holder instanceof FooterHolder) {
                ((FooterHolder) holder).updateCustomizeView(getmEmptyView());
                holder.bindData(holder.getBinding(), 4);
            } else if (mEmptyRes != 0 && position > 0) {
                holder.bindData(holder.getBinding(), 2);
            } else {
                holder.bindData(holder.getBinding(), ((FoodModel)mCollection.get(position)).status);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCollection.size();
    }

    public void remove(int pos) {
        mCollection.remove(pos);
        // Removal is announced for one position only; pos counts any leading header placeholder.
        notifyItemRemoved(pos);
    }

    public void clear() {
        mCollection.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the caller must refresh the view.
     */
    public void addData( T item) {
        mCollection.add(item);
    }

    public void addDataNotify(T item) {
        // The old size is the new item's index: a list of 5 inserts at 5.
        int startIndex = mCollection.size();
        mCollection.add(item);
        notifyItemInserted(startIndex);
    }

    /**
     * Unlike addDataList, there is no null check here; the inserted range starts at the old size.
     */
    public void addDataListNotify(List dataList) {
        int startIndex = mCollection.size();
        mCollection.addAll(dataList);
        notifyItemRangeInserted(startIndex, dataList.size());
    }

    public void addDataListByPositionNotify(int position, Collection dataList) {
        // Existing items from position onward shift down by dataList.size(); position must lie
        // within 0 to size.
        mCollection.addAll(position, dataList);
        notifyItemRangeInserted(position, dataList.size());
    }

    public void addDataList(Collection dataList) {
        if (dataList==null){
            return;
        }
        mCollection.addAll(dataList);
        // Checked after appending, so the header decorator must be set first; for example, an
        // empty list given [a, b] becomes [FoodModel, a, b], while appending nothing to an empty
        // list adds no header.
        if (mHeaderDecorator != null && mCollection.size() > 0 && !(mCollection.get(0) instanceof FoodModel)) {
            mCollection.add(0, (T) new FoodModel());
        }
    }

    /**
     * Returns null when pos is past the end or mCollection is null; a negative pos still reaches
     * get and throws.
     */
    public T getData(int pos) {
        if (mCollection != null && mCollection.size() > pos) {
            return mCollection.get(pos);
        }
        return null;
    }

    /**
     * Works on a copy and removes at most one FoodModel from each end; for example, [header, a, b,
     * footer] gives [a, b], and a lone FoodModel gives an empty list.
     */
    public List<T> getDataList(){
        List<T> dataList = new ArrayList<>();
        dataList.addAll(mCollection);
        if (dataList.size() > 0 && dataList.get(0) instanceof FoodModel) {
            dataList.remove(0);
        }
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1) instanceof FoodModel) {
            dataList.remove(dataList.size() - 1);
        }

        return dataList;
    }

    public void setHeaderDecorator(HeaderDecorator headerDecorator) {
        mHeaderDecorator = headerDecorator;
    }

    public void setContentDecorator(ContentDecorator contentDecorator) {
        mContentDecorator = contentDecorator;
    }

    public void setFooterDecorator(FooterDecorator footerDecorator) {
        mFooterDecorator = footerDecorator;
    }

    public void setEmptyDecorator(EmptyDecorator emptyDecorator) {
        mEmptyDecorator = emptyDecorator;
    }

    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    protected Presenter getPresenter() {
        return mPresenter;
    }


    public interface HeaderDecorator {
        void headerDecorator(BindingViewHolder holder, int position, int viewType, FoodModel foodModel);
    }

    public interface EmptyDecorator {
        void emptyDecorator(BindingViewHolder holder, int position, int viewType, FoodModel foodModel);
    }

    public interface FooterDecorator {
        void footerDecorator(BindingViewHolder holder, int position, int viewType, FoodModel foodModel);
    }

    public interface ContentDecorator<T> {
        void contentDecorator(BindingViewHolder holder, int position, int viewType, T item);
    }


    public interface Presenter<T> {
        void onItemClick(int position, T item);

        void onItemClick(int position);
    }

    public int getmLayoutRes() {
        return mLayoutRes;
    }

    public void setmLayoutRes(int mLayoutRes) {
        this.mLayoutRes = mLayoutRes;
    }

    public int getmFooterRes() {
        return mFooterRes;
    }

    public void setmFooterRes(int mFooterRes) {
        this.mFooterRes = mFooterRes;
    }

    public int getmEmptyRes() {
        return mEmptyRes;
    }

    public void setmEmptyRes(int mEmptyRes) {
        this.mEmptyRes = mEmptyRes;
    }

    public int getmEmptyView() {
        return mEmptyView;
    }

    public void setmEmptyView(int mEmptyView) {
        this.mEmptyView = mEmptyView;
    }

    public int getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(int mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public int getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(int mFooterView) {
        this.mFooterView = mFooterView;
    }
}
