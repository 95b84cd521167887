/*
 * Binds the activity_login_phone layout, mirroring viewmodel.lv_phone into etPhone and user edits
 * back into lv_phone. executeBindings consumes the dirty bits, re-registers the LiveData observer
 * and sets the text on any bit; only a full invalidation also attaches the InverseBindingListener
 * as etPhone's text watcher. When the user types, the listener writes lv_phone, the observer
 * reports through onFieldChange, bit 0x1 is set and a pass runs. TextViewBindingAdapter.setText
 * skips text that already matches, so the cycle ends after one round.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.LoginPhoneViewModel;

/**
 * Concrete binding for R.layout.activity_login_phone. Binds viewmodel.lv_phone two ways to etPhone;
 * every other view is only looked up.
 */
public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slot 1 is etPhone, which carries the expression.
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is etPhone and slot 0 the root, so the highest slot is 4 and mapBindings gets 5.
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_next, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // writes edits of etPhone back into viewmodel.lv_phone
  @NonNull
  private final InverseBindingListener etPhoneandroidTextAttrChanged;
  public ActivityLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Passed in the parent's order: slot 1 is etPhone, 2 ivBack, 4 tvNext and 3 tvTitle.
   */
  private ActivityLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: viewmodel.lv_phone, registered as field 0 in executeBindings.
    super(bindingComponent, root, 1
        , (EditText) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // etPhone holds an expression, so the tag that mapBindings used to locate it is cleared too.
    this.etPhone.setTag(null);
    // Created before invalidateAll, so it exists when the first pass attaches it.
    this.etPhoneandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewmodel.lv_phone.getValue()
        String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
        // localize variables for thread safety
        // viewmodel.lv_phone
        MutableLiveData<String> viewmodelLvPhone = null;
        // viewmodel
        LoginPhoneViewModel viewmodel = mViewmodel;

        // Reads mViewmodel at edit time, so edits go to whichever viewmodel is current; with none,
        // or with no lv_phone, the edit is not stored.
        if ((viewmodel) != (null)) {

          viewmodelLvPhone = viewmodel.lv_phone;

          if ((viewmodelLvPhone) != (null)) {

            // This write fires the binding's own observer, which leads to a rebind with the same
            // text.
            viewmodelLvPhone.setValue(((String) (callbackArg_0)));
          }
        }
      }
    };
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit that triggers both the text refresh and the watcher install.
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
      setViewmodel((LoginPhoneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable LoginPhoneViewModel Viewmodel) {
    // Stored before the flag, so a pass that sees 0x2 reads this viewmodel; requestRebind defers
    // executeBindings rather than calling it now.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the only one registered, in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelLvPhone((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLvPhone(MutableLiveData<String> ViewmodelLvPhone, int fieldId) {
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
      // Bits are copied and cleared in one locked step, so none set during the pass are lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.lv_phone.getValue()
    String viewmodelLvPhoneGetValue = null;
    // viewmodel.lv_phone
    MutableLiveData<String> viewmodelLvPhone = null;
    // viewmodel
    LoginPhoneViewModel viewmodel = mViewmodel;

    // Example: the listener path sets 0x1, and 0x1 & 0x7 is 1, so lv_phone is reread; a null
    // viewmodel gives null text.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewmodel != null) {
            // read viewmodel.lv_phone
            viewmodelLvPhone = viewmodel.lv_phone;
        }
        // Always re-registered, so the observer follows a replaced viewmodel or its replaced
        // lv_phone.
        updateLiveDataRegistration(0, viewmodelLvPhone);

        if (viewmodelLvPhone != null) {
            // read viewmodel.lv_phone.getValue()
            viewmodelLvPhoneGetValue = viewmodelLvPhone.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.etPhone, viewmodelLvPhoneGetValue);
    }
    // Only invalidateAll sets 0x4, so setViewmodel and LiveData updates never reattach the
    // watcher.
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.lv_phone
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
  flag mapping end*/
}
