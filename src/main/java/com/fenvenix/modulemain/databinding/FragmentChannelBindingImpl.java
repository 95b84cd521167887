/*
 * Builds the fragment_channel binding. A static id table gives each view its slot, the constructor
 * maps the inflated tree into a 15-element array, and it hands fourteen of those slots to the
 * parent constructor while keeping the root ConstraintLayout in mboundView0. The dirty-flag word
 * is the only state the methods share. invalidateAll, hasPendingBindings and executeBindings each
 * set, test or reset it while holding the object's lock, so a rebind can be queued from one thread
 * and run on another.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChannelViewModel;

/**
 * Concrete binding for R.layout.fragment_channel. The layout has no expressions, so the viewmodel
 * is only stored and a rebind just clears the flags.
 */
public class FragmentChannelBindingImpl extends FragmentChannelBinding {

  /**
   * No layouts are included, so mapBindings gets null here and only the id table drives the
   * lookup.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so these run
    // from 1 to 14 and must stay below the array size of 15 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_head, 1);
    sViewsWithIds.put(R.id.cl_history, 2);
    sViewsWithIds.put(R.id.tv_history_label, 3);
    sViewsWithIds.put(R.id.cl_switch, 4);
    sViewsWithIds.put(R.id.tv_switch_label, 5);
    sViewsWithIds.put(R.id.v_switch_knob, 6);
    sViewsWithIds.put(R.id.iv_msg, 7);
    sViewsWithIds.put(R.id.iv_red, 8);
    sViewsWithIds.put(R.id.tv_title_online, 9);
    sViewsWithIds.put(R.id.rv_online, 10);
    sViewsWithIds.put(R.id.tv_tip, 11);
    sViewsWithIds.put(R.id.tv_null, 12);
    sViewsWithIds.put(R.id.srf_channel, 13);
    sViewsWithIds.put(R.id.rv_friend, 14);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public FragmentChannelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 15 entries: slot 0 gets the root, and each slot named in
    // sViewsWithIds gets the view found under that id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentChannelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed. The slots are cast in the order of the
    // parent constructor's parameters, not slot order; for example slot 14 is passed sixth.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (MotionLayout) bindings[4]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (RecyclerView) bindings[14]
        , (RecyclerView) bindings[10]
        , (SwipeRefreshLayout) bindings[13]
        , (TextView) bindings[3]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag stores this binding on the root, so the
    // view can later be mapped back to its binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first rebind, which only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with the single full-refresh bit 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the all-ones start value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids other than BR.viewmodel return false so the caller can tell this layout has no such
    // variable. A value of the wrong type for viewmodel fails at the cast.
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((ChannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ChannelViewModel Viewmodel) {
    // Nothing in the layout reads the viewmodel, so no flag is set and no rebind is requested.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field was ever registered, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this reset hasPendingBindings reports false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
  flag mapping end*/
}
