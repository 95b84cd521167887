/*
 * Binds the activity_speak_to views to a SpeakToViewModel by setting four click commands from the
 * viewmodel on the back icon, the sended icon, the send button and the unread text. Construction
 * collects the views by id into an array, hands them to the parent constructor, and requests a
 * full pass. setViewmodel raises flag 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, reads the commands and applies them. No observable fields are
 * registered, so a command replaced inside the viewmodel after a pass is picked up only at the
 * next rebind.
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
import com.fenvenix.modulemain.viewmodel.SpeakToViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.view.ViewAdapter;

/**
 * Concrete binding for R.layout.activity_speak_to. Its expressions are the click commands
 * viewmodel.onClickSpeakToBack, viewmodel.onClickSpeakToSended, viewmodel.onClickSpeakToSend,
 * viewmodel.onClickSpeakToUnread; every other view is only looked up.
 */
public class ActivitySpeakToBindingImpl extends ActivitySpeakToBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array holds 9
   * entries: the root plus eight ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.speak_to_unread, 4);
    sViewsWithIds.put(R.id.speak_to_sended, 5);
    sViewsWithIds.put(R.id.speak_to_send_button, 6);
    sViewsWithIds.put(R.id.smart_speak_to, 7);
    sViewsWithIds.put(R.id.rv_speak_to, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ActivitySpeakToBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's tree and stores each view at the slot that sViewsWithIds gives
    // for its id, with the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivitySpeakToBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indices follow sViewsWithIds, not field order. For example R.id.rv_speak_to maps to 8,
    // so bindings[8] is passed as rvSpeakTo, the third view argument.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[8]
        , (SmartRefreshLayout) bindings[7]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag records this binding on the root view, so the binding can later be found from
    // that view.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the first pass still passes
    // the 0x3 mask and applies all four clicks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the 0x2 bit alone already forces every expression to be
        // re-applied.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings instead of running it at once, so several changes
    // made in a row collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the 0x2 bit from invalidateAll, means a change has not yet been
        // applied by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewmodel is accepted; any other id returns false and changes nothing. A value that
    // is not a SpeakToViewModel fails the cast with a ClassCastException.
    if (BR.viewmodel == variableId) {
      setViewmodel((SpeakToViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable SpeakToViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the @Bindable getViewmodel before the rebind is scheduled.
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable slots exist (the count is 0), so no field change can
    // mark anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the same lock means a setViewmodel that races with
      // this pass sets a fresh bit and causes another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.onClickSpeakToBack
    BindingCommand viewmodelOnClickSpeakToBack = null;
    // viewmodel.onClickSpeakToSended
    BindingCommand viewmodelOnClickSpeakToSended = null;
    // viewmodel.onClickSpeakToSend
    BindingCommand viewmodelOnClickSpeakToSend = null;
    // viewmodel.onClickSpeakToUnread
    BindingCommand viewmodelOnClickSpeakToUnread = null;
    // viewmodel
    SpeakToViewModel viewmodel = mViewmodel;

    // The mask 0x3 covers flag 0 (viewmodel set) and flag 1 (invalidateAll). For example, after
    // setViewmodel the flags are 0x1, and 0x1 & 0x3 = 1, so all four commands are read again.
    if ((dirtyFlags & 0x3L) != 0) {


      if ((dirtyFlags & 0x3L) != 0) {

          // With a null viewmodel the four locals stay null, and null commands are what get passed
          // to the views below.
          if (viewmodel != null) {
              // read viewmodel.onClickSpeakToBack
              viewmodelOnClickSpeakToBack = viewmodel.onClickSpeakToBack;
              // read viewmodel.onClickSpeakToSended
              viewmodelOnClickSpeakToSended = viewmodel.onClickSpeakToSended;
              // read viewmodel.onClickSpeakToSend
              viewmodelOnClickSpeakToSend = viewmodel.onClickSpeakToSend;
              // read viewmodel.onClickSpeakToUnread
              viewmodelOnClickSpeakToUnread = viewmodel.onClickSpeakToUnread;
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      ViewAdapter.onClickCommand(this.ivBack, viewmodelOnClickSpeakToBack, false);
      // All four views receive the same false third argument; only the view and the command
      // differ.
      ViewAdapter.onClickCommand(this.speakToSended, viewmodelOnClickSpeakToSended, false);
      ViewAdapter.onClickCommand(this.speakToSendButton, viewmodelOnClickSpeakToSend, false);
      ViewAdapter.onClickCommand(this.speakToUnread, viewmodelOnClickSpeakToUnread, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
  flag mapping end*/
}
