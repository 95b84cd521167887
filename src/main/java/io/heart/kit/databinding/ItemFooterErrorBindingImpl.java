/*
 * Concrete binding for item_footer_error; its single mapped view is the root TextView. The
 * constructor maps the root into a one-slot array, clears that view's tag, records the binding on
 * the root and calls invalidateAll. mDirtyFlags is guarded by this object's lock: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero. setItem only stores the item, so no view property is driven by it.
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

public class ItemFooterErrorBindingImpl extends ItemFooterErrorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView textView;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemFooterErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for one slot with no includes and no id map, so bindings[0] is the root view itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemFooterErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);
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
    // Only BR.item is accepted and any other id returns false; a value of another type throws
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((FoodModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable FoodModel Item) {
    // Stores the item without setting a dirty bit or requesting a rebind, so hasPendingBindings is
    // unaffected.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Local field count is 0, so no observable fields are registered and there is nothing to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; no view property is set from mItem.
      mDirtyFlags = 0;
    }
  }
}
