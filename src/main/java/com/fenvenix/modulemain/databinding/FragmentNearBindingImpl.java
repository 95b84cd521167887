/*
 * Implements the fragment_near binding: the constructor collects the tagged views into an array,
 * hands them to the base class by index and schedules a first bind. Dirty bit 0x1 marks a new view
 * model and 0x2 a full refresh; setViewModel and invalidateAll set them under the object's lock
 * and request a rebind. executeBindings later snapshots and clears the flags, reads onClickMine
 * from the current view model and attaches it as the click command of nearAvatar.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.NearFragmentViewModel;
import com.fenvenix.modulemain.views.NearEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

/**
 * Concrete binding for R.layout.fragment_near. Its expressions are the click command
 * viewModel.onClickMine; every other view is only looked up.
 */
public class FragmentNearBindingImpl extends FragmentNearBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
    // ten ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.near_title, 2);
    sViewsWithIds.put(R.id.near_avatar, 3);
    sViewsWithIds.put(R.id.near_red, 4);
    sViewsWithIds.put(R.id.null_layout, 5);
    sViewsWithIds.put(R.id.smart_near, 6);
    sViewsWithIds.put(R.id.rv_near, 7);
    sViewsWithIds.put(R.id.near_nomore, 8);
    sViewsWithIds.put(R.id.recommend_title, 9);
    sViewsWithIds.put(R.id.rv_recommend, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public FragmentNearBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 11 is the root slot plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentNearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indexes must match sViewsWithIds: near_avatar is stored at 3, so bindings[3] becomes
    // nearAvatar, and smart_near at 6 becomes smartNear.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[8]
        , (View) bindings[4]
        , (TextView) bindings[2]
        , (NearEmptyView) bindings[5]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[10]
        , (SmartRefreshLayout) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so later bind calls on the same view can find it.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings pass applies the click command even if
    // no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR; 0x2 alone still hits the 0x3 mask in executeBindings, so a
        // full refresh redoes every expression.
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
    // Only the viewModel id is accepted; any other id returns false, and a value of the wrong type
    // makes the cast throw.
    if (BR.viewModel == variableId) {
      setViewModel((NearFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NearFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting the flag under the lock pairs with the snapshot in executeBindings, so a change
      // made during a pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
      // Reading and clearing in one locked step means flags set after this point trigger another
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.onClickMine
    BindingCommand viewModelOnClickMine = null;
    // viewModel
    NearFragmentViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {


      if ((dirtyFlags & 0x3L) != 0) {

          // With a null view model the command stays null, and that null is still passed to
          // onClickCommand.
          if (viewModel != null) {
              // read viewModel.onClickMine
              viewModelOnClickMine = viewModel.onClickMine;
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      ViewAdapter.onClickCommand(this.nearAvatar, viewModelOnClickMine, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
