/*
 * Binds fragment_match. Thirteen views are looked up by id into slots 1 to 13, with the root in
 * slot 0. setViewModel sets flag 0x1 and asks for a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then reads the click command and
 * hands it to ViewAdapter.onClickCommand for ivRight whenever either bit is set. The command is
 * read as a plain field, so only a new viewModel or a full invalidation refreshes what ivRight is
 * given.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.MatchFragmentViewModel;
import com.fenvenix.modulemain.views.FlashAvatarView;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

/**
 * Concrete binding for R.layout.fragment_match. Its expressions are the click command
 * viewModel.onClickRight; every other view is only looked up.
 */
public class FragmentMatchBindingImpl extends FragmentMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so these slots run from 1 to 13 within the array size of 14.
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.iv_invite, 3);
    sViewsWithIds.put(R.id.match_red, 4);
    sViewsWithIds.put(R.id.fav_avatar, 5);
    sViewsWithIds.put(R.id.iv_front, 6);
    sViewsWithIds.put(R.id.cl_bottom, 7);
    sViewsWithIds.put(R.id.iv_left, 8);
    sViewsWithIds.put(R.id.iv_center, 9);
    sViewsWithIds.put(R.id.iv_right, 10);
    sViewsWithIds.put(R.id.iv_red, 11);
    sViewsWithIds.put(R.id.cl_switch, 12);
    sViewsWithIds.put(R.id.tv_openbox, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public FragmentMatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentMatchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable fields. Slots go in parent-field order; for example clBottom comes from slot 7
    // and tvOpenbox from slot 13.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[1]
        , (FlashAvatarView) bindings[5]
        , (ImageView) bindings[2]
        , (LottieAnimationView) bindings[9]
        , (View) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (View) bindings[4]
        , (TextView) bindings[13]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with 0x2, the full-refresh bit that executeBindings
        // tests with mask 0x3.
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
    // Other ids give false. A value of the wrong type for viewModel throws at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((MatchFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MatchFragmentViewModel ViewModel) {
    // The field is written before the flag is set, so the rebind that follows reads the new value.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding's viewModel property before the rebind is queued.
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
    // Copying and clearing in one locked block means flags set during the rebind are kept for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.onClickRight
    BindingCommand viewModelOnClickRight = null;
    // viewModel
    MatchFragmentViewModel viewModel = mViewModel;

    // Bit 0x1 (new viewModel) and bit 0x2 (full refresh) both lead here. For example, after
    // setViewModel the flags are 0x1, and 0x1 & 0x3 is 1.
    if ((dirtyFlags & 0x3L) != 0) {


      if ((dirtyFlags & 0x3L) != 0) {

          // With a null viewModel the command stays null, and null is what ivRight is given.
          if (viewModel != null) {
              // read viewModel.onClickRight
              viewModelOnClickRight = viewModel.onClickRight;
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      ViewAdapter.onClickCommand(this.ivRight, viewModelOnClickRight, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
