/*
 * Concrete binding for item_single_type; its one mapped view is the root LinearLayout. The
 * constructor maps that root, clears its tag, records the binding on it and calls invalidateAll.
 * setVariable dispatches a BR id to one of four setters, each of which only stores its field.
 * invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings clears the flags
 * without touching the layout. Every read and write of mDirtyFlags happens under this object's
 * lock.
 */
package io.heart.kit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.BR;
import io.heart.kit.base.adapter.BaseViewAdapter;
import io.heart.kit.base.adapter.BindingViewHolder;
import io.heart.kit.base.adapter.DummyBean;

public class ItemSingleTypeBindingImpl extends ItemSingleTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout linearLayout;

  /**
   * Starts with all bits set; invalidateAll in the constructor replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ItemSingleTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, no includes and no id map, so bindings[0] is the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemSingleTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.linearLayout = (LinearLayout) bindings[0];
    this.linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value, such as this single bit, keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids are checked in the order presenter, item, position, holder; an unknown id returns
      // false and leaves every field unchanged.
      if (BR.presenter == variableId) {
        setPresenter((BaseViewAdapter.Presenter) variable);
      }
      else if (BR.item == variableId) {
        setItem((DummyBean) variable);
      }
      else if (BR.position == variableId) {
        // The value is cast to Integer and unboxed, so null throws NullPointerException and a
        // non-Integer throws ClassCastException.
        setPosition((Integer) variable);
      }
      else if (BR.holder == variableId) {
        setHolder((BindingViewHolder) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPresenter(@Nullable BaseViewAdapter.Presenter Presenter) {
    this.mPresenter = Presenter;
  }

  public void setItem(@Nullable DummyBean Item) {
    this.mItem = Item;
  }

  public void setPosition(int Position) {
    // Like the other three setters, this neither marks a dirty bit nor requests a rebind.
    this.mPosition = Position;
  }

  public void setHolder(@Nullable BindingViewHolder Holder) {
    this.mHolder = Holder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Local field count is 0, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is all a rebind does; presenter, item, position and holder are not
      // applied to the layout.
      mDirtyFlags = 0;
    }
  }
}
