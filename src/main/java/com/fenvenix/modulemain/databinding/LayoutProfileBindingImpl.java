/*
 * Wraps layout_profile: it finds fourteen views by id, hands them to the superclass and applies
 * one expression, the viewModel's onClickAvatar command on ivAvatar. setViewModel raises a dirty
 * bit under the lock, notifies callbacks on the binding and asks for a rebind. executeBindings
 * then takes and clears the bits and passes the current command to ViewAdapter.onClickCommand. No
 * observable fields are tracked, so only a new viewModel or invalidateAll causes the command to be
 * applied again.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ProfileViewModel;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

/**
 * Concrete binding for R.layout.layout_profile. Its expressions are the click command
 * viewModel.onClickAvatar; every other view is only looked up.
 */
public class LayoutProfileBindingImpl extends LayoutProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.rl_close, 2);
    sViewsWithIds.put(R.id.iv_more, 3);
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.tv_nickname, 5);
    sViewsWithIds.put(R.id.tv_label, 6);
    sViewsWithIds.put(R.id.tv_online, 7);
    sViewsWithIds.put(R.id.cl_info, 8);
    sViewsWithIds.put(R.id.tv_gender, 9);
    sViewsWithIds.put(R.id.tv_constellation, 10);
    sViewsWithIds.put(R.id.tv_location, 11);
    sViewsWithIds.put(R.id.cl_buttons, 12);
    sViewsWithIds.put(R.id.tv_follow, 13);
    // Fourteen ids take slots 1 to 14 and slot 0 is the root, hence the size 15 used below.
    sViewsWithIds.put(R.id.tv_greet, 14);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public LayoutProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: clButtons is slot 12,
    // clInfo slot 8 and clTop slot 1.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        , (TextView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set, so the first pass applies the click command even if no viewModel has
    // been given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The mask 0x3 in executeBindings includes 0x2, so this bit alone reapplies the click
        // command even when the viewModel bit is clear.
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
      setViewModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the viewModel as changed; the rebind requested next reapplies the click
      // command from the new value.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so no field change is ever reported as handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags in the same locked step as reading them means a setViewModel during
      // this pass leaves a bit for a new pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.onClickAvatar
    BindingCommand viewModelOnClickAvatar = null;
    // viewModel
    ProfileViewModel viewModel = mViewModel;

    // Example: flags 0x1 after setViewModel give 0x1 & 0x3 = 1, so onClickAvatar is fetched. With
    // a null viewModel, a null command is passed to onClickCommand along with false.
    if ((dirtyFlags & 0x3L) != 0) {


      if ((dirtyFlags & 0x3L) != 0) {

          if (viewModel != null) {
              // read viewModel.onClickAvatar
              viewModelOnClickAvatar = viewModel.onClickAvatar;
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      ViewAdapter.onClickCommand(this.ivAvatar, viewModelOnClickAvatar, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
