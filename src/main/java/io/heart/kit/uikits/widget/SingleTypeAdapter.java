/*
 * A RecyclerView adapter with a single body layout, built on BaseViewAdapter, that can also show a
 * header at position 0 and a footer for FoodModel items. getItemViewType classifies each position
 * and, for a FoodModel, calls getFooter with its status to pick the footer or empty layout.
 * onCreateViewHolder then reads those resources, so the type lookup must run before holder
 * creation. Body rows inflate the constructor's layout through data binding.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.heart.kit.R;
import io.heart.kit.base.adapter.BaseViewAdapter;
import io.heart.kit.base.adapter.BindingViewHolder;
import io.heart.kit.base.adapter.BodyHolder;
import io.heart.kit.base.adapter.FooterHolder;
import io.heart.kit.base.adapter.HeaderHolder;
import io.heart.kit.uikits.rv.FoodModel;

import java.util.ArrayList;

/**
 * <pre>
 *   Desc 单类型的万能 Adapter 声明属性那些常用的，定义接口 Presenter
 * </pre>
 */
public class SingleTypeAdapter<T> extends BaseViewAdapter<T> {
    protected Context context;
    /**
     * Passed to every FooterHolder; setFooterNull sets it to true and nothing sets it back.
     */
    private boolean noMoreHide = false;
    private CreateHolderListener mAddHolderListener;

    /**
     * Starts with an empty collection; the one-argument constructor passes 0 as the body layout.
     */
    public SingleTypeAdapter(Context context, int layoutRes) {
        super(context);
        this.context = context;
        mCollection = new ArrayList<>();
        setmLayoutRes(layoutRes);
    }

    public SingleTypeAdapter(Context context) {
        this(context, 0);
    }

    public void setEmptyView(int pEmptyView) {
        setmEmptyView(pEmptyView);
    }

    public void setHeaderView(int mHeaderView) {
        setmHeaderView(mHeaderView);
    }

    public void setFooterView(int mFooterView) {
        setmFooterView(mFooterView);
    }

    public void setFooterNull() {
        noMoreHide = true;
    }

    public void createHolderListener(CreateHolderListener mAddHolderListener) {
        this.mAddHolderListener = mAddHolderListener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows inflate the resource from setHeaderView; footers use mFooterRes first, then
        // mEmptyRes, then the FooterHolder constructor that takes no layout.
        if (viewType == ITEM_TYPE_HEADER) {   // 头部
            return new HeaderHolder(DataBindingUtil.inflate(mLayoutInflater,
                    getmHeaderView(), parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {   // 底部
            // When a listener is set, it receives each newly created footer holder before the
            // holder is returned.
            FooterHolder footerHolder;
            if (mFooterRes != 0) {
                footerHolder = new FooterHolder(context, getPresenter(), parent, mFooterRes, noMoreHide);
            } else if (mEmptyRes != 0) {
                footerHolder = new FooterHolder(context, getPresenter(), parent, mEmptyRes, noMoreHide);
            } else {
                footerHolder = new FooterHolder(context, getPresenter(), parent, noMoreHide);
            }
            //提供一个回调供使用者自己去操作footerHolder
            if (mAddHolderListener != null) {
                mAddHolderListener.footer(footerHolder);
            }
            return footerHolder;
        } else {
            return new BodyHolder(DataBindingUtil.inflate(mLayoutInflater, getLayoutRes(), parent,
                    false));
        }

    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Status 0 selects the empty layout and status 4 the footer layout, each falling back to
     * R.layout.item_empty when no custom view was set; any other status clears both. Example:
     * status 4 with no setFooterView gives mFooterRes = item_empty.
     */
    public void getFooter(int status) {
        if (status == 0) {
            setmEmptyRes(getmEmptyView() != 0 ? getmEmptyView() : R.layout.item_empty);
        } else if (status == 4) {
            setmFooterRes(getmFooterView() != 0 ? getmFooterView() : R.layout.item_empty);
        } else {
            setmEmptyRes(0);
            setmFooterRes(0);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the collection size alone, so the header and a FoodModel footer take
        // positions inside mCollection itself.
        return mCollection.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so position 0 is a header even when its element is a
        // FoodModel; any other item falls back to the base type.
        if (getmHeaderView() != 0 && position == 0)
            return ITEM_TYPE_HEADER;
        if (mCollection.get(position) instanceof FoodModel) {
            getFooter(((FoodModel) mCollection.get(position)).status);
            return ITEM_TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }


    protected int getLayoutRes() {
        return mLayoutRes;
    }

    /**
     * A Presenter variant that adds a typed item click.
     */
    public interface Presenter<T> extends BaseViewAdapter.Presenter {
        void onItemClick(T item);
    }

    /**
     * Hook called with every footer holder the adapter creates.
     */
    public interface CreateHolderListener {
        void footer(FooterHolder holder);
    }

}
