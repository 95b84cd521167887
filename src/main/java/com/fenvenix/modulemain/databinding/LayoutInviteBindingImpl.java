/*
 * Wires the invite layout's two buttons to the viewModel. The constructor builds two click
 * listeners tagged 1 and 2. executeBindings installs them on tvCancle and tvCommit when bit 0x2 is
 * dirty. A click then comes back through _internalCallbackOnClick, where the tag picks clickCancel
 * or clickCommit. The viewModel is read only at click time, so replacing it needs no rebind, and a
 * click with no viewModel set does nothing. The dirty flags live in one long guarded by the
 * binding's own lock.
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

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.InviteViewModel;

/**
 * Concrete binding for R.layout.layout_invite: "忽略" and "加入" call viewModel.clickCancel() and
 * viewModel.clickCommit() (android:onClick="@{() -> viewModel.clickCancel()}" and the like).
 */
public class LayoutInviteBindingImpl extends LayoutInviteBinding implements com.fenvenix.modulemain.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 follow the order of the views in this table, and the root takes slot 0. That
    // gives the array size of 12 passed to mapBindings.
    sViewsWithIds.put(R.id.iv_avator, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_channel_name, 3);
    sViewsWithIds.put(R.id.tv_person_num, 4);
    sViewsWithIds.put(R.id.ll_tags, 5);
    sViewsWithIds.put(R.id.tv_area, 6);
    sViewsWithIds.put(R.id.tv_work, 7);
    sViewsWithIds.put(R.id.tv_hobby, 8);
    sViewsWithIds.put(R.id.cl_buttons, 9);
    sViewsWithIds.put(R.id.tv_cancle, 10);
    sViewsWithIds.put(R.id.tv_commit, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * mCallback1 serves the cancel button and mCallback2 the commit button. Each listener holds this
   * binding and its own id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  public LayoutInviteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LayoutInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order. clButtons comes first from
    // bindings[9], and ivAvator comes next from bindings[1].
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.fenvenix.modulemain.generated.callback.OnClickListener(this, 2);
    // Both listeners are created before invalidateAll, so they exist when the first
    // executeBindings installs them.
    mCallback1 = new com.fenvenix.modulemain.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set, which is exactly the bit executeBindings tests before attaching the
        // listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The check uses the same lock as the writers, so a flag set on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is rejected with false. A value of the wrong type throws at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((InviteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InviteViewModel ViewModel) {
    // Only the click callbacks read the viewModel, when clicked, so no flag is set and no rebind
    // is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, and the work is done on the copy outside
    // it. A flag set during the pass is therefore kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1

      this.tvCancle.setOnClickListener(mCallback1);
      // The listeners are attached only on a full invalidation. Since they look up mViewModel on
      // every click, a new viewModel takes effect without attaching them again.
      this.tvCommit.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given at construction: 1 comes from mCallback1 on tvCancle, and 2 from
    // mCallback2 on tvCommit. Any other id falls through and does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        InviteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local before the null test. If setViewModel(null) runs
        // between the test and the call, the call still uses the non-null copy.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.clickCancel();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        InviteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // This uses the same local-copy null guard as case 1, but calls clickCommit.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.clickCommit();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
