/*
 * Binds the profile screen's layout to a MineViewModel. The back icon gets the viewmodel's click
 * command, and the title and name TextViews show the current values of two String LiveData fields.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. Bit 0x1 stands for ld_title, 0x2 for ld_name, 0x4 for the viewmodel
 * reference and 0x8 for a full refresh.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.MineViewModel;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

/**
 * Concrete binding for R.layout.activity_mine. Its expressions are the click command
 * viewmodel.onClickMineBack and the texts of viewmodel.ld_title, viewmodel.ld_name; every other
 * view is only looked up.
 */
public class ActivityMineBindingImpl extends ActivityMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
    // slots run 1 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_setting, 4);
    sViewsWithIds.put(R.id.iv_avator, 5);
    sViewsWithIds.put(R.id.cl_name, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.iv_gender, 8);
    sViewsWithIds.put(R.id.tv_old, 9);
    sViewsWithIds.put(R.id.iv_edit, 10);
    sViewsWithIds.put(R.id.tv_location, 11);
    sViewsWithIds.put(R.id.cl_follow, 12);
    sViewsWithIds.put(R.id.ll_focusing, 13);
    sViewsWithIds.put(R.id.tv_focusing_num, 14);
    sViewsWithIds.put(R.id.ll_focused, 15);
    sViewsWithIds.put(R.id.tv_focused_num, 16);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: the root at 0 plus the 16 ids above, the highest being 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed fields: slot 0 for ld_title and slot 1 for ld_name, as later
    // passed to updateLiveDataRegistration. The views follow the superclass constructor's
    // parameter order, not slot number, so bindings[12] comes first.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (ImageView) bindings[8]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that inflation left on the root; setRootTag then attaches this binding to
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has set every bit by now; this narrows the flags to 0x8, which still
    // makes the first pass refresh all three bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x8 alone matches every mask below (0xc, 0xd, 0xe), so it
        // forces a full refresh.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True until executeBindings takes and zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows the variable is not part of this layout.
    if (BR.viewmodel == variableId) {
      setViewmodel((MineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable MineViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x4 is in masks 0xc, 0xd and 0xe. A new viewmodel therefore re-reads the click command
      // and both LiveData fields and moves the observers to them.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for ld_title, 1 for ld_name.
    // Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelLdTitle((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewmodelLdName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLdTitle(MutableLiveData<String> ViewmodelLdTitle, int fieldId) {
    // Only BR._all marks the title dirty and returns true to ask for a rebind; any other field id
    // is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelLdName(MutableLiveData<String> ViewmodelLdName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step. A change that arrives during the pass sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.onClickMineBack
    BindingCommand viewmodelOnClickMineBack = null;
    // viewmodel.ld_title.getValue()
    String viewmodelLdTitleGetValue = null;
    // viewmodel.ld_title
    MutableLiveData<String> viewmodelLdTitle = null;
    // viewmodel.ld_name.getValue()
    String viewmodelLdNameGetValue = null;
    // viewmodel.ld_name
    MutableLiveData<String> viewmodelLdName = null;
    // viewmodel
    MineViewModel viewmodel = mViewmodel;

    // 0xf is all four bits. When none is set, every local stays null and nothing below runs.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xcL) != 0) {

          if (viewmodel != null) {
              // read viewmodel.onClickMineBack
              viewmodelOnClickMineBack = viewmodel.onClickMineBack;
          }
      }
      // 0xd is the title, viewmodel and full-refresh bits. Example: a new ld_title value sets only
      // 0x1. 0x1 & 0xd is nonzero, so the title is re-read, while 0x1 & 0xc and 0x1 & 0xe are
      // zero, so the click command and the name are left alone.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewmodel != null) {
              // read viewmodel.ld_title
              viewmodelLdTitle = viewmodel.ld_title;
          }
          // Moves the slot 0 observer to the current LiveData, or drops it when the viewmodel or
          // its field is null. In that case the title read next stays null.
          updateLiveDataRegistration(0, viewmodelLdTitle);

          if (viewmodelLdTitle != null) {
              // read viewmodel.ld_title.getValue()
              viewmodelLdTitleGetValue = viewmodelLdTitle.getValue();
          }
      }
      // 0xe covers the name, viewmodel and full-refresh bits; it is the same pattern as 0xd,
      // applied to slot 1.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewmodel != null) {
              // read viewmodel.ld_name
              viewmodelLdName = viewmodel.ld_name;
          }
          updateLiveDataRegistration(1, viewmodelLdName);

          if (viewmodelLdName != null) {
              // read viewmodel.ld_name.getValue()
              viewmodelLdNameGetValue = viewmodelLdName.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {
      // api target 1

      ViewAdapter.onClickCommand(this.ivBack, viewmodelOnClickMineBack, false);
    }
    // The writes use the same masks as the reads above, so a view is written only in a pass that
    // also refreshed its local. A null viewmodel writes null to both TextViews.
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvTitle, viewmodelLdTitleGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvName, viewmodelLdNameGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.ld_title
      flag 1 (0x2L): viewmodel.ld_name
      flag 2 (0x4L): viewmodel
      flag 3 (0x8L): null
  flag mapping end*/
}
