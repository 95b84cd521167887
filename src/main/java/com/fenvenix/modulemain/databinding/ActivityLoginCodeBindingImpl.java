/*
 * Binds the activity_login_code layout and keeps etCode and viewmodel.lv_code in step both ways.
 * Forward, executeBindings reads lv_code and sets the EditText's text whenever any dirty bit is
 * set; backward, an InverseBindingListener installed as a text watcher copies each edit into
 * lv_code. That write fires the LiveData observer, which sets bit 0x1 and asks for another pass.
 * TextViewBindingAdapter.setText leaves the view alone when the text already matches, so the echo
 * stops there. mDirtyFlags is shared between the callbacks and executeBindings and is read and
 * written under the binding's lock.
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
import com.fenvenix.modulemain.viewmodel.LoginCodeViewModel;

/**
 * Concrete binding for R.layout.activity_login_code. Binds viewmodel.lv_code two ways to etCode;
 * every other view is only looked up.
 */
public class ActivityLoginCodeBindingImpl extends ActivityLoginCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slot 1 is etCode, which carries the expression.
    sViewsWithIds = new SparseIntArray();
    // Seven slots in all: the root, etCode, and slots 2 to 6 here, so mapBindings is given 7.
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_phone, 4);
    sViewsWithIds.put(R.id.tv_resend, 5);
    sViewsWithIds.put(R.id.tv_login, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // writes edits of etCode back into viewmodel.lv_code
  @NonNull
  private final InverseBindingListener etCodeandroidTextAttrChanged;
  public ActivityLoginCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * Argument order follows the parent: slot 1 is etCode, 2 ivBack, 6 tvLogin, 4 tvPhone, 5
   * tvResend and 3 tvTitle.
   */
  private ActivityLoginCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: viewmodel.lv_code, registered as field 0 in executeBindings.
    super(bindingComponent, root, 1
        , (EditText) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.etCode.setTag(null);
    // Built before invalidateAll, so the first pass, which sees bit 0x4, can install it on etCode.
    this.etCodeandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewmodel.lv_code.getValue()
        String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
        // localize variables for thread safety
        // viewmodel.lv_code
        MutableLiveData<String> viewmodelLvCode = null;
        // viewmodel
        LoginCodeViewModel viewmodel = mViewmodel;

        // With no viewmodel or no lv_code, the edit is dropped and nothing is written.
        if ((viewmodel) != (null)) {

          viewmodelLvCode = viewmodel.lv_code;

          if ((viewmodelLvCode) != (null)) {

            // LiveData.setValue must run on the main thread; this callback comes from the
            // EditText's text watcher.
            viewmodelLvCode.setValue(((String) (callbackArg_0)));
          }
        }
      }
    };
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x4 is the only one that also reinstalls the text watcher.
    synchronized(this) {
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
    // Anything other than BR.viewmodel returns false; a value of the wrong type throws at the
    // cast.
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((LoginCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable LoginCodeViewModel Viewmodel) {
    // Sets only 0x2, so the text is refreshed but the watcher is not installed again.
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
        return onChangeViewmodelLvCode((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLvCode(MutableLiveData<String> ViewmodelLvCode, int fieldId) {
    // Other field ids from the LiveData return false, so they do not dirty the binding.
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
    // Snapshot then clear, so a change arriving during this pass sets fresh bits and schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel.lv_code.getValue()
    String viewmodelLvCodeGetValue = null;
    // viewmodel.lv_code
    MutableLiveData<String> viewmodelLvCode = null;
    // viewmodel
    LoginCodeViewModel viewmodel = mViewmodel;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewmodel != null) {
            // read viewmodel.lv_code
            viewmodelLvCode = viewmodel.lv_code;
        }
        // Moves the field-0 observer to the current lv_code, or removes it when there is none.
        updateLiveDataRegistration(0, viewmodelLvCode);

        if (viewmodelLvCode != null) {
            // read viewmodel.lv_code.getValue()
            viewmodelLvCodeGetValue = viewmodelLvCode.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.etCode, viewmodelLvCodeGetValue);
    }
    // Example: after setViewmodel alone, dirtyFlags is 0x2 and 0x2 & 0x4 is 0, so the watcher set
    // on the first pass is kept rather than replaced.
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.lv_code
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
  flag mapping end*/
}
