/*
 * Concrete binding for item_footer_no_more; its single mapped view is the root TextView. The
 * constructor maps the root into a one-slot array, clears the view's tag, records the binding on
 * the root and calls invalidateAll. Under this object's lock, invalidateAll sets mDirtyFlags and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it for nonzero.
 * setItem only stores the item, so the text view is not driven by it.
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

public class ItemFooterNoMoreBindingImpl extends ItemFooterNoMoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView textView;

  /**
   * Starts with every bit set; invalidateAll in the constructor replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemFooterNoMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for one slot with no includes and no id map, so bindings[0] is the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemFooterNoMoreBindingImpl(DataBindingComponent bindingComponent, View root,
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
    // Only BR.item is accepted and other ids return false; a value of the wrong type throws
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
    // Stores the item without touching mDirtyFlags or requesting a rebind.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Local field count is 0, so no observable field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is all a rebind does; mItem is not applied to the view.
      mDirtyFlags = 0;
    }
  }
}
