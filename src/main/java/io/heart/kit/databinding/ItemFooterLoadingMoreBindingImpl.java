/*
 * Concrete binding for item_footer_loading_more; its only mapped view is the root TextView, which
 * is handed to the superclass as itemMoreLoading. Construction maps the root, clears its tag,
 * records this binding on it and invalidates everything. mDirtyFlags is read and written under
 * this object's lock; invalidateAll sets it and executeBindings clears it. setItem stores the item
 * alone, so the text view is never updated from it.
 */
package io.heart.kit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.BR;
import io.heart.kit.uikits.rv.FoodModel;

public class ItemFooterLoadingMoreBindingImpl extends ItemFooterLoadingMoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ItemFooterLoadingMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Requests one slot with no includes or id map, so bindings[0] holds the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemFooterLoadingMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]
      );
    // Clears the view's tag after mapping; setRootTag then records the binding on the root
    // separately.
    this.itemMoreLoading.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Returns true only for BR.item; any other id is ignored and returns false.
    if (BR.item == variableId) {
      setItem((FoodModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable FoodModel Item) {
    // Sets no dirty bit and requests no rebind.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A rebind only resets the flags to zero, which makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
