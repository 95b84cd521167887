/*
 * Binds the province screen's back button to the view model's onClickMineBack command. It watches
 * no observable fields, so onFieldChange always returns false. Setting the view model sets bit 0x1
 * and invalidateAll sets bit 0x2 in mDirtyFlags; either one schedules executeBindings.
 * executeBindings clears the flags under the lock and passes the current command, or null when no
 * view model is set, to ViewAdapter.onClickCommand.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ProvinceViewModel;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

public class ActivityProvinceBindingImpl extends ActivityProvinceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Lists only views without binding expressions. Slot 0 is the root and slot 1 is provinceBack,
    // which the constructor picks out by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bangs, 2);
    sViewsWithIds.put(R.id.srf_province, 3);
    sViewsWithIds.put(R.id.rv_province, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ActivityProvinceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the number of slots, indexes 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityProvinceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, because nothing in this layout observes LiveData or other observable values.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the marker tags used to find the bound views. setRootTag then stores this binding on
    // root.
    this.provinceBack.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Mask 0x3 in executeBindings includes 0x2, so the click command is bound on the first
        // pass even before any view model exists.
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
    if (BR.viewmodel == variableId) {
      setViewmodel((com.fenvenix.modulemain.viewmodel.ProvinceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x1 makes the next pass reread onClickMineBack from the new object; a null view model
   * leaves the command null.
   */
  public void setViewmodel(@Nullable ProvinceViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setViewmodel call during this pass sets a
      // fresh bit and schedules another pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.onClickMineBack
    BindingCommand viewmodelOnClickMineBack = null;
    // viewmodel
    ProvinceViewModel viewmodel = mViewmodel;

    // 0x3 covers both flags, so every pass that runs rebinds the click handler.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewmodel != null) {
          // read viewmodel.onClickMineBack
          viewmodelOnClickMineBack = viewmodel.onClickMineBack;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // When no view model is set, a null command is passed here; what that means is decided
      // inside ViewAdapter.onClickCommand.
      ViewAdapter.onClickCommand(this.provinceBack, viewmodelOnClickMineBack, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
  flag mapping end*/
}
