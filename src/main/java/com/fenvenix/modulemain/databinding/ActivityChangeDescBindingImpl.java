/*
 * Finds the layout's views by id, passes them to the abstract base, and keeps tvTitle's text in
 * step with viewmodel.lv_title. Changes are recorded as bits of mDirtyFlags under the object's
 * lock. requestRebind then schedules executeBindings, which takes and clears the bits and
 * recomputes the title when any bit is set. A new viewmodel sets 0x2, a lv_title change sets 0x1
 * and invalidateAll resets the flags to 0x4; all three lead to the same update.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvenix.modulemain.viewmodel.ChangeDescViewModel;

/**
 * Concrete binding for R.layout.activity_change_desc. Its only expression is the text of
 * viewmodel.lv_title; every other view is only looked up.
 */
public class ActivityChangeDescBindingImpl extends ActivityChangeDescBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array. Slot 0 belongs to the root, so the numbering
    // starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_commit, 4);
    sViewsWithIds.put(R.id.et_desc, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ActivityChangeDescBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChangeDescBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the count of observed fields, the single LiveData slot 0. Each cast must match
    // sViewsWithIds: for example, et_desc was put at 5, so etDesc comes from bindings[5].
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (EditText) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass even before any viewmodel is set; that pass writes a null title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any other pending bits; 0x4 alone still passes the 0x7
        // mask.
        mDirtyFlags = 0x4L;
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
      setViewmodel((ChangeDescViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ChangeDescViewModel Viewmodel) {
    // Null is accepted; the next pass then drops the LiveData observer and clears the title.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field; any other id returns false, which reports no
        // change.
        return onChangeViewmodelLvTitle((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLvTitle(MutableLiveData<String> ViewmodelLvTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a change arriving during this pass sets
      // fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.lv_title.getValue()
    String viewmodelLvTitleGetValue = null;
    // viewmodel.lv_title
    MutableLiveData<String> viewmodelLvTitle = null;
    // viewmodel
    ChangeDescViewModel viewmodel = mViewmodel;

    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x7L) != 0) {

          if (viewmodel != null) {
              // read viewmodel.lv_title
              viewmodelLvTitle = viewmodel.lv_title;
          }
          // Re-registers slot 0 on every pass, so a new viewmodel's lv_title is observed in place
          // of the old one; null drops the observer.
          updateLiveDataRegistration(0, viewmodelLvTitle);

          if (viewmodelLvTitle != null) {
              // read viewmodel.lv_title.getValue()
              viewmodelLvTitleGetValue = viewmodelLvTitle.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvTitle, viewmodelLvTitleGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.lv_title
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
  flag mapping end*/
}
