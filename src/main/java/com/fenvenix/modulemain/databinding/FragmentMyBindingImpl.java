/*
 * Binds fragment_my, with fifteen id'd views in slots 1 to 15 and the root in slot 0. Four dirty
 * bits track what changed: 0x1 for ld_title, 0x2 for ld_name, 0x4 for the viewmodel itself and 0x8
 * for a full refresh. LiveData changes arrive through onFieldChange and set their bit,
 * setViewmodel sets 0x4 and invalidateAll sets 0x8. executeBindings takes the flags, re-registers
 * each LiveData it reads in its local slot, and updates only the TextView whose mask matches.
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
import com.fenvenix.modulemain.viewmodel.speak.MyFragmentViewModel;

/**
 * Concrete binding for R.layout.fragment_my. Its expressions are the texts of viewmodel.ld_title,
 * viewmodel.ld_name; every other view is only looked up.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The root is slot 0, so slots 1 to 15 fit the array size of 16.
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_setting, 3);
    sViewsWithIds.put(R.id.iv_avator, 4);
    sViewsWithIds.put(R.id.cl_name, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.iv_gender, 7);
    sViewsWithIds.put(R.id.tv_old, 8);
    sViewsWithIds.put(R.id.iv_edit, 9);
    sViewsWithIds.put(R.id.tv_location, 10);
    sViewsWithIds.put(R.id.cl_follow, 11);
    sViewsWithIds.put(R.id.ll_focusing, 12);
    sViewsWithIds.put(R.id.tv_focusing_num, 13);
    sViewsWithIds.put(R.id.ll_focused, 14);
    sViewsWithIds.put(R.id.tv_focused_num, 15);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: slot 0 observes ld_title and slot 1 observes ld_name, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[9]
        , (ImageView) bindings[7]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit 0x8, which both masks 0xd and 0xe include, so both texts
        // are rewritten.
        mDirtyFlags = 0x8L;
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
      setViewmodel((MyFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable MyFragmentViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new viewmodel re-reads both LiveData fields and moves the
      // observers onto them.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding's viewmodel property before the rebind is queued.
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The casts are unchecked. These slot numbers must match the indexes passed to
        // updateLiveDataRegistration in executeBindings.
        return onChangeViewmodelLdTitle((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewmodelLdName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLdTitle(MutableLiveData<String> ViewmodelLdTitle, int fieldId) {
    // Only BR._all counts as a change. Returning true lets the base class schedule a rebind; any
    // other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelLdName(MutableLiveData<String> ViewmodelLdName, int fieldId) {
    // Works like the ld_title handler but sets bit 0x2, so only tvName is refreshed.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.ld_title.getValue()
    String viewmodelLdTitleGetValue = null;
    // viewmodel.ld_title
    MutableLiveData<String> viewmodelLdTitle = null;
    // viewmodel.ld_name.getValue()
    String viewmodelLdNameGetValue = null;
    // viewmodel.ld_name
    MutableLiveData<String> viewmodelLdName = null;
    // viewmodel
    MyFragmentViewModel viewmodel = mViewmodel;

    // 0xf covers every bit, so any pending change enters this block.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1|0x4|0x8, meaning a title change, a new viewmodel or a full refresh. A name-only
      // change gives 0x2 & 0xd = 0 and skips this block.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewmodel != null) {
              // read viewmodel.ld_title
              viewmodelLdTitle = viewmodel.ld_title;
          }
          // Moves the slot 0 observer to the current LiveData, or drops it when that is null.
          // LiveData is only observed while the binding has a lifecycle owner.
          updateLiveDataRegistration(0, viewmodelLdTitle);

          // A null LiveData or a null value leaves the local text null, and that null is still
          // passed to setText.
          if (viewmodelLdTitle != null) {
              // read viewmodel.ld_title.getValue()
              viewmodelLdTitleGetValue = viewmodelLdTitle.getValue();
          }
      }
      // 0xe is 0x2|0x4|0x8. For a name change alone, 0x2 & 0xe = 2, so only this branch runs.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewmodel != null) {
              // read viewmodel.ld_name
              viewmodelLdName = viewmodel.ld_name;
          }
          // Does for slot 1 and ld_name what slot 0 does for ld_title.
          updateLiveDataRegistration(1, viewmodelLdName);

          if (viewmodelLdName != null) {
              // read viewmodel.ld_name.getValue()
              viewmodelLdNameGetValue = viewmodelLdName.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvTitle, viewmodelLdTitleGetValue);
    }
    // Uses the same mask as the read above, so tvName is never set from a value that was not read
    // in this pass.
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
