/*
 * Binds dialog_channel_switch while treating the included title layout as a child binding that
 * follows this one. setContainedBinding hooks the child into slot 0, so its changes reach
 * onFieldChange and set flag 0x1. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also forward to layoutSpeakTitle. The parent has no expressions of its own,
 * so each pass clears its flags and then runs the child's pending bindings.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.ChannelSwitchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Concrete binding for R.layout.dialog_channel_switch. The layout has no expressions, so the
 * viewModel is only stored and a rebind just clears the flags. The included layoutSpeakTitle is
 * bound, rebound and given the lifecycle owner along with this one.
 */
public class DialogChannelSwitchBindingImpl extends DialogChannelSwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The IncludedLayouts size of 5 matches the bindings array. setIncludes(0, ...) places the
    // include inside the root (slot 0) and puts its binding in slot 1, built from
    // R.layout.layout_component_title.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_component_title"},
        new int[] {1},
        new int[] {R.layout.layout_component_title});
    // The remaining ids take slots 2 to 4, after the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.channel_switch_search, 2);
    sViewsWithIds.put(R.id.channel_srl, 3);
    sViewsWithIds.put(R.id.channel_recycler, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public DialogChannelSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogChannelSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] holds the child binding, not a view, so it is cast to
    // LayoutComponentTitleBinding.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (SmartRefreshLayout) bindings[3]
        , (EditText) bindings[2]
        , (LayoutComponentTitleBinding) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the child in observable slot 0; without this call onChangeLayoutSpeakTitle would
    // never be reached.
    setContainedBinding(this.layoutSpeakTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidates the child too, so that its expressions are also re-applied at the next pass.
    layoutSpeakTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child's pending work counts as the parent's, so this returns true while only the child
    // is dirty.
    if (layoutSpeakTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Only BR.viewModel is accepted; other ids return false.
      setViewModel((ChannelSwitchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChannelSwitchViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that the child observes any LiveData under the same lifecycle as this
    // binding.
    layoutSpeakTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered slot; any other slot id returns false.
        return onChangeLayoutSpeakTitle((LayoutComponentTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutSpeakTitle(LayoutComponentTitleBinding LayoutSpeakTitle, int fieldId) {
    // On BR._all the child has changed, so flag 0x1 is set. Returning true schedules a rebind,
    // which in turn runs the child's bindings.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass; this is the only work a pass does beyond
    // clearing the flags.
    executeBindingsOn(layoutSpeakTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutSpeakTitle
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
