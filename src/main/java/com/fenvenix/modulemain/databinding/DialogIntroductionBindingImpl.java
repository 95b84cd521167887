/*
 * Builds the dialog_introduction binding. The public constructor collects the three views plus the
 * root into an array by the slots in sViewsWithIds, and the private constructor passes them to the
 * superclass in its parameter order. The rebind cycle only moves a dirty flag: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it. All flag access is under the instance
 * lock.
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
import com.fenvenix.modulemain.viewmodel.IntroductionViewModel;

/**
 * Concrete binding for R.layout.dialog_introduction. The layout has no expressions, so the
 * viewModel is only stored and a rebind just clears the flags.
 */
public class DialogIntroductionBindingImpl extends DialogIntroductionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 belongs to the root, so the three ids take slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_commit, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public DialogIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 4 is the root slot plus three mapped ids, and it must exceed the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogIntroductionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array order is reversed relative to the parameters: bindings[3] is R.id.tv_commit and
    // becomes tvCommit, the first view parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag after collection; setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overrides the all-ones value from the field initializer with 0x2 and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the bit listed as null is set; nothing in this class sets 0x1.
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
    // Other ids return false. The cast passes null but throws ClassCastException for an object of
    // the wrong type.
    if (BR.viewModel == variableId) {
      setViewModel((IntroductionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IntroductionViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The whole rebind is clearing the flags, after which hasPendingBindings reports false.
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
