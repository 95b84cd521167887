/*
 * Concrete binding for dialog_speak_setting. It maps the view tree into nineteen slots, passes
 * them to DialogSpeakSettingBinding, and keeps the included title binding in step with itself.
 * Invalidation, the pending check, the lifecycle owner and execution are each forwarded to
 * layoutSpeakSettingTitle. When that binding reports a change as observable field 0, a dirty bit
 * is set and a rebind is requested. No view is tied to the view model, so executeBindings only
 * clears the flags and runs the included binding.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;

public class DialogSpeakSettingBindingImpl extends DialogSpeakSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nineteen slots in all. Slot 1, the view that holds the include, places the
    // layout_component_title binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(1, 
        new String[] {"layout_component_title"},
        new int[] {2},
        new int[] {R.layout.layout_component_title});
    // Ids fill slots 3 to 18, after the root (0), the include's parent (1) and the included
    // binding (2).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.speak_setting_edit, 3);
    sViewsWithIds.put(R.id.speak_channel_title, 4);
    sViewsWithIds.put(R.id.speak_channel_change_button, 5);
    sViewsWithIds.put(R.id.speak_channel_name, 6);
    sViewsWithIds.put(R.id.speak_tag_title, 7);
    sViewsWithIds.put(R.id.speak_tag_change_button, 8);
    sViewsWithIds.put(R.id.fl_label, 9);
    sViewsWithIds.put(R.id.barrier, 10);
    sViewsWithIds.put(R.id.speak_setting_other, 11);
    sViewsWithIds.put(R.id.speak_channel_switch, 12);
    sViewsWithIds.put(R.id.speak_channel_switch_button, 13);
    sViewsWithIds.put(R.id.speak_setting_shield, 14);
    sViewsWithIds.put(R.id.speak_setting_shield_button, 15);
    sViewsWithIds.put(R.id.speak_setting_secret, 16);
    sViewsWithIds.put(R.id.tv_secert_tip, 17);
    sViewsWithIds.put(R.id.cb_secret, 18);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public DialogSpeakSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the nineteen-slot array using both the include table and the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DialogSpeakSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable local field, which the included binding occupies as field 0.
    // For example, cb_secret maps to slot 18, so bindings[18] becomes cbSecret.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (android.widget.CheckBox) bindings[18]
        , (io.heart.kit.uikits.widget.FlowLayout) bindings[9]
        , (com.fenvenix.modulemain.databinding.LayoutComponentTitleBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 has no id entry, so mapBindings finds this view by its tag; the tag is cleared here
    // afterwards.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sits above the 0x1 bit used for the title binding. Any non-zero value counts as
        // pending.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the included binding too, so both re-run on the next pass.
    layoutSpeakSettingTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the included binding still counts, because it runs during this
    // binding's pass.
    if (layoutSpeakSettingTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false. A value of another type fails the
    // cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.fenvenix.modulemain.viewmodel.speak.SpeakSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenvenix.modulemain.viewmodel.speak.SpeakSettingViewModel ViewModel) {
    // Stores the reference only; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same owner, so any LiveData it observes follows the same
    // lifecycle as this binding.
    layoutSpeakSettingTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding, reserved by the 1 passed to the super constructor.
    // Any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutSpeakSettingTitle((com.fenvenix.modulemain.databinding.LayoutComponentTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutSpeakSettingTitle(LayoutComponentTitleBinding LayoutSpeakSettingTitle, int fieldId) {
    // Only a whole-object change (BR._all) is treated as relevant. Setting the 0x1 bit and
    // returning true makes the base class schedule a rebind.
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
      // Flags are cleared before the included pass, so a change that arrives during execution sets
      // them again instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the title binding's pending work now, within this pass.
    executeBindingsOn(layoutSpeakSettingTitle);
  }
  // dirty flag; bit 0x1L: layoutSpeakSettingTitle changed
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
