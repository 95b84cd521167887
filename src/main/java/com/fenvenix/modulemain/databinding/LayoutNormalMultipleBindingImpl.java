/*
 * Keeps tvContent's text in step with the lv_content LiveData of the bound
 * NormalMultipleViewModel. setViewModel and LiveData callbacks only raise bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits in
 * one step, re-registers the observer on the current lv_content and writes its value into
 * tvContent. The other views are found once by id and handed to the superclass constructor.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.NormalMultipleViewModel;

/**
 * Concrete binding for R.layout.layout_normal_multiple. Its expressions are the text of
 * viewModel.lv_content; every other view is only looked up.
 */
public class LayoutNormalMultipleBindingImpl extends LayoutNormalMultipleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the view's slot in the array that mapBindings fills, and slot 0 is the root,
    // so four ids plus the root give the size 5 used below.
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.cl_buttons, 2);
    sViewsWithIds.put(R.id.tv_cancle, 3);
    sViewsWithIds.put(R.id.tv_commit, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public LayoutNormalMultipleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutNormalMultipleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves slot 0 for lv_content. The casts pick slots by the numbers in
    // sViewsWithIds, so tvContent is slot 1 even though it is the last argument.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding on that view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing them. Every check in executeBindings uses the mask
        // 0x7, so bit 0x4 alone makes the first pass write tvContent even before any viewModel is
        // set.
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
    // Any other id returns false, so the caller knows this layout has no such variable. A value of
    // the wrong type for BR.viewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((NormalMultipleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NormalMultipleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Informs callbacks registered on the binding itself; this is separate from the rebind
    // requested next.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLvContent((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLvContent(MutableLiveData<String> ViewModelLvContent, int fieldId) {
    // LiveData changes arrive with BR._all. Returning true makes the superclass request a rebind,
    // and bit 0x1 makes the next pass reread the value.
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
      // Taking and clearing the flags together under the lock means a bit set while this pass runs
      // starts another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.lv_content.getValue()
    String viewModelLvContentGetValue = null;
    // viewModel.lv_content
    MutableLiveData<String> viewModelLvContent = null;
    // viewModel
    NormalMultipleViewModel viewModel = mViewModel;

    // Example: a new viewModel sets 0x2, and 0x2 & 0x7 is nonzero, so lv_content is fetched again.
    // A null viewModel leaves both locals null and tvContent gets null text.
    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
              // read viewModel.lv_content
              viewModelLvContent = viewModel.lv_content;
          }
          // This runs even when viewModelLvContent is null, which drops the observer on an earlier
          // viewModel's LiveData. Value changes only reach the binding once a lifecycle owner is
          // set on it.
          updateLiveDataRegistration(0, viewModelLvContent);

          if (viewModelLvContent != null) {
              // read viewModel.lv_content.getValue()
              viewModelLvContentGetValue = viewModelLvContent.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.tvContent, viewModelLvContentGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.lv_content
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
