/*
 * Builds the concrete binding for R.layout.layout_share. mapBindings collects eleven slots, the
 * private constructor casts ten of them into the fields of LayoutShareBinding and keeps the root,
 * and invalidateAll then schedules a rebind. Dirty state is one long guarded by this object's
 * lock, and executeBindings only clears it because no view is bound to the viewModel.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ShareViewModel;

/**
 * Concrete binding for R.layout.layout_share. The layout has no expressions, so the viewModel is
 * only stored and a rebind just clears the flags.
 */
public class LayoutShareBindingImpl extends LayoutShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_row1, 1);
    sViewsWithIds.put(R.id.tv_wx, 2);
    sViewsWithIds.put(R.id.tv_pyq, 3);
    sViewsWithIds.put(R.id.tv_qq, 4);
    sViewsWithIds.put(R.id.tv_qzone, 5);
    sViewsWithIds.put(R.id.cl_row2, 6);
    sViewsWithIds.put(R.id.tv_wb, 7);
    sViewsWithIds.put(R.id.tv_link, 8);
    sViewsWithIds.put(R.id.tv_img, 9);
    // Ten ids take indexes 1 to 10 after the root at 0, which gives the array size of 11 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.tv_cancel, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public LayoutShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from index order: clRow1 [1], clRow2 [6], tvCancel [10], tvImg [9],
    // tvLink [8], tvPyq [3], tvQq [4], tvQzone [5], tvWb [7], tvWx [2]. Adding an id needs a new
    // index here and a larger mapBindings size.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Null is stored as is, any object that is not a ShareViewModel throws ClassCastException,
      // and other ids return false.
      setViewModel((ShareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShareViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since the base constructor was told there are 0 local observable
    // fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
