/*
 * Connects the person-info layout to PersonInfoViewModel: the title text follows lv_title in both
 * directions, and the name text follows ld_name in one direction. Each kind of change sets its own
 * bit in mDirtyFlags: a new view model, a LiveData update reported through onFieldChange, or
 * invalidateAll. Each bit is followed by a request that schedules executeBindings. executeBindings
 * snapshots and clears the flags under the lock, then rereads only the view-model fields whose
 * bits call for it. The constructor collects the layout's views into an indexed array and then
 * calls invalidateAll, so the first pass writes every bound view and installs the text watcher.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.PersonInfoViewModel;

public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the array built by mapBindings. Slots 0 to 2 are not listed here;
    // they hold the root, tvTitle and tvName, the views with binding expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bangs, 3);
    sViewsWithIds.put(R.id.cl_title, 4);
    sViewsWithIds.put(R.id.iv_back, 5);
    sViewsWithIds.put(R.id.tv_commit, 6);
    sViewsWithIds.put(R.id.iv_avator, 7);
    sViewsWithIds.put(R.id.textView3, 8);
    sViewsWithIds.put(R.id.textView5, 9);
    sViewsWithIds.put(R.id.tv_title_gender, 10);
    sViewsWithIds.put(R.id.tv_gender, 11);
    sViewsWithIds.put(R.id.textView9, 12);
    sViewsWithIds.put(R.id.tv_greet_desc, 13);
    sViewsWithIds.put(R.id.tv_greet, 14);
    sViewsWithIds.put(R.id.birthday_tv, 15);
    sViewsWithIds.put(R.id.birthday_value, 16);
    sViewsWithIds.put(R.id.location_tv, 17);
    sViewsWithIds.put(R.id.location_value, 18);
    sViewsWithIds.put(R.id.hometown_tv, 19);
    sViewsWithIds.put(R.id.hometown_value, 20);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers

  private InverseBindingListener tvTitleandroidTextAttrChanged = new InverseBindingListener() {
    // Runs when tvTitle's text changes: it reads the current text and stores it in
    // viewmodel.lv_title. It does nothing if the view model or lv_title is null. Storing the value
    // sets bit 0x1 through onFieldChange, so the rebind that follows reads back the value just
    // stored.
    @Override
    public void onChange() {
      // Inverse of viewmodel.lv_title.getValue()
      //         is viewmodel.lv_title.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitle);
      // localize variables for thread safety
      // viewmodel.lv_title
      MutableLiveData<String> viewmodelLvTitle = null;
      // viewmodel
      PersonInfoViewModel viewmodel = mViewmodel;
      // viewmodel != null
      boolean viewmodelJavaLangObjectNull = false;



      viewmodelJavaLangObjectNull = (viewmodel) != (null);
      if (viewmodelJavaLangObjectNull) {


        viewmodelLvTitle = viewmodel.lv_title;

        if (viewmodelLvTitle != null) {
          viewmodelLvTitle.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * 21 is the number of slots, so mapBindings fills indexes 0 through 20 from sViewsWithIds and
   * the views' binding tags.
   */
  public ActivityPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of LiveData fields watched: slot 0 is lv_title and slot 1 is ld_name,
    // which is what onFieldChange switches on. Note the argument order: tvName comes from
    // bindings[2] and tvTitle from bindings[1].
    super(bindingComponent, root, 2
        , (View) bindings[3]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (ImageView) bindings[7]
        , (ImageView) bindings[5]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the marker tags that were used to find the bound views. setRootTag then stores this
    // binding on root so a later bind call can find it.
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the views show the view model's state before any change
    // arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment of 0x8 is enough, because every mask in executeBindings includes that
        // bit: 0xd, 0xe and 0xf all contain 0x8, so all expressions rerun.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, including the all-ones starting value of
        // mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewmodel variable id is handled. Any other id returns false without touching
    // state, which tells the caller this layout does not declare that variable.
    if (BR.viewmodel == variableId) {
      setViewmodel((com.fenvenix.modulemain.viewmodel.PersonInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the new view model, which may be null, and sets bit 0x4. Both masks 0xd and 0xe contain
   * that bit, so the next pass rereads lv_title and ld_name from the new object.
   * notifyPropertyChanged informs observers of this binding before the rebind is queued.
   */
  public void setViewmodel(@Nullable PersonInfoViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
    // lv_title, 1 for ld_name. Returning true asks the base class to schedule a rebind; an unknown
    // slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelLvTitle((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewmodelLdName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLvTitle(MutableLiveData<String> ViewmodelLvTitle, int fieldId) {
    // A LiveData update arrives with fieldId BR._all and sets bit 0x1, which reruns only the title
    // expressions. Any other fieldId is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelLdName(MutableLiveData<String> ViewmodelLdName, int fieldId) {
    // Sets bit 0x2, which mask 0xe contains but 0xd does not, so an ld_name update rewrites only
    // tvName.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock. A change that arrives during this pass then
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewmodel
    PersonInfoViewModel viewmodel = mViewmodel;
    // viewmodel != null
    boolean viewmodelJavaLangObjectNull = false;
    // viewmodel.ld_name
    MutableLiveData<String> viewmodelLdName = null;
    // viewmodel.lv_title
    MutableLiveData<String> viewmodelLvTitle = null;
    // viewmodel.lv_title.getValue()
    String viewmodelLvTitleGet1 = null;
    // viewmodel.ld_name.getValue()
    String viewmodelLdNameGet = null;

    // 0xf covers all four bits, so the view model is inspected whenever anything at all is dirty.
    if ((dirtyFlags & 0xfL) != 0) {
      viewmodelJavaLangObjectNull = (viewmodel) != (null);


      // 0xd is 0x1, 0x4 and 0x8 together. The title is reread when lv_title changed, when the view
      // model was replaced or when all bindings were invalidated, but not when only ld_name
      // changed (0x2).
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewmodelJavaLangObjectNull) {
            // read viewmodel.lv_title
            viewmodelLvTitle = viewmodel.lv_title;
          }
          // Called even with null, so replacing the view model stops observing the old lv_title
          // and starts observing the new one in slot 0.
          updateLiveDataRegistration(0, viewmodelLvTitle);


          if (viewmodelLvTitle != null) {
            // read viewmodel.lv_title.getValue()
            viewmodelLvTitleGet1 = viewmodelLvTitle.getValue();
          }
      }
      // 0xe is 0x2, 0x4 and 0x8 together. Example: after setViewmodel the flags are 0x4, which
      // matches both 0xd and 0xe, so both texts are rewritten; flags of 0x1 alone leave tvName
      // untouched.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewmodelJavaLangObjectNull) {
            // read viewmodel.ld_name
            viewmodelLdName = viewmodel.ld_name;
          }
          // Passing null here likewise drops the observer on the old ld_name when the view model
          // or its field is null.
          updateLiveDataRegistration(1, viewmodelLdName);


          if (viewmodelLdName != null) {
            // read viewmodel.ld_name.getValue()
            viewmodelLdNameGet = viewmodelLdName.getValue();
          }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // With no view model, or a null ld_name value, tvName is given null text and shows nothing.
      TextViewBindingAdapter.setText(this.tvName, viewmodelLdNameGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.tvTitle, viewmodelLvTitleGet1);
    }
    // Only invalidateAll sets 0x8, so the watcher that feeds tvTitle edits into lv_title is
    // attached on the first pass and after each later invalidateAll, not on ordinary changes.
    if ((dirtyFlags & 0x8L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.tvTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.lv_title
      flag 1 (0x2L): viewmodel.ld_name
      flag 2 (0x4L): viewmodel
      flag 3 (0x8L): null
  flag mapping end*/
}
