/*
 * Binds the create-room layout's views to typed fields. The static id table gives each view id a
 * slot in the array that mapBindings fills, with the root in slot 0. The private constructor then
 * passes those slots to the parent in the parent's parameter order. No view in the layout reads
 * data, so the dirty-flag cycle is short: invalidateAll sets bit 0x2 and asks for a rebind, and
 * executeBindings only clears every bit.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.CreateRoomViewModel;

/**
 * Concrete binding for R.layout.layout_create_room. The layout has no expressions, so the viewModel
 * is only stored and a rebind just clears the flags.
 */
public class LayoutCreateRoomBindingImpl extends LayoutCreateRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots start at 1 because slot 0 holds the root, which has no entry here. The highest slot is
    // 7, so with the root the array needs 8 entries, the size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_commit, 4);
    sViewsWithIds.put(R.id.fl_content, 5);
    sViewsWithIds.put(R.id.fl_select, 6);
    sViewsWithIds.put(R.id.cb_secret, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public LayoutCreateRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always returns
    // false. Each cast relies on the slot numbers above. For example, cb_secret was put at 7, so
    // bindings[7] is the CheckBox handed to the first view parameter.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, so the first rebind is scheduled only after every field above is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than OR-ed, so it replaces whatever was pending. 0x2 is the
        // bit listed as "null" in the flag map, the one used for a full rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags are read under the same lock the writers use. This binding has no child
        // bindings, so the flags alone decide the answer.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted, and any other id returns false. A value of another type fails
    // the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((CreateRoomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CreateRoomViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is no view work to do, so a rebind only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
