/*
 * Concrete binding for the match-success layout. Its root has an id, so the root arrives in slot 0
 * and is kept in the public layoutBg field instead of a private field. The views are given to the
 * parent in its parameter order, the root's tag is cleared, the binding is stored on the root and
 * one rebind is requested. No expression reads the viewModel, so the dirty flags only mark a
 * pending rebind.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.MatchSuccessViewModel;

/**
 * Concrete binding for R.layout.layout_match_success. The layout has no expressions, so the
 * viewModel is only stored and a rebind just clears the flags.
 */
public class LayoutMatchSuccessBindingImpl extends LayoutMatchSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 8 follow the id order. The root is not listed because mapBindings always puts it in
   * slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.layout_left, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.lav_left, 4);
    sViewsWithIds.put(R.id.lav_match, 5);
    sViewsWithIds.put(R.id.lav_right, 6);
    sViewsWithIds.put(R.id.layout_right, 7);
    sViewsWithIds.put(R.id.iv_close, 8);
  }
  public LayoutMatchSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus the eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutMatchSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 (the root) is passed as the seventh argument, and slots 3 and 8 come before slot 4,
    // all to match the parent's parameter order.
    super(bindingComponent, root, 0
        , (MotionLayout) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[8]
        , (LottieAnimationView) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (LottieAnimationView) bindings[6]
        , (MotionLayout) bindings[0]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[7]
        );
    // layoutBg is the root here, so its tag is cleared before setRootTag stores this binding on
    // it.
    this.layoutBg.setTag(null);
    setRootTag(root);
    // Requested last, once the fields used by a rebind are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-invalidation flag. Any nonzero value makes hasPendingBindings return true.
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
      // Any other id returns false. A non-null value of the wrong type throws ClassCastException.
      setViewModel((MatchSuccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MatchSuccessViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A rebind only resets the flags, under the lock shared with invalidateAll.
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
