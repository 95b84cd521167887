/*
 * Keeps the settings screen's title text in two-way sync with the view model's lv_title LiveData,
 * and resolves the other views by id only. A long bit mask, mDirtyFlags, records what changed: bit
 * 0 for lv_title, bit 1 for the view model and bit 2 for a full invalidation. setViewmodel,
 * LiveData callbacks and invalidateAll set bits and request a rebind. executeBindings then takes
 * and clears the mask under the instance lock and updates the views. An InverseBindingListener
 * sends text edits back into lv_title, and the listener is installed only on a full pass.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SettingViewModel;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that only has an id to its slot in the bindings array. Slot 0, the root,
        // and slot 1, the title text, are found through their binding tags, so they are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bangs, 2);
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_commit, 5);
        sViewsWithIds.put(R.id.tv_binding, 6);
        sViewsWithIds.put(R.id.tv_bind, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.tv_privacy, 9);
        sViewsWithIds.put(R.id.tv_update, 10);
        sViewsWithIds.put(R.id.tv_app_version, 11);
        sViewsWithIds.put(R.id.tv_feedback, 12);
        sViewsWithIds.put(R.id.tv_logout, 13);
    }
    /**
     * Kept only so the constructor can clear its tag; no expression binds to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // writes edits of the title text back into viewmodel.lv_title
    @NonNull
    private final InverseBindingListener tvTitleandroidTextAttrChanged;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: 0 is the root, 1 is the title, and 2 through 13 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observable, lv_title, which executeBindings
        // registers at field 0. The casts follow the parent constructor's parameter order, not
        // slot order; for example, tvAgreement is the fourth argument but comes from slot 8.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These tags held the markers mapBindings used to find the views. Clearing them leaves the
        // views' tags free for other use.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Installed on the title by executeBindings through setTextWatcher, so each text change
        // calls onChange.
        this.tvTitleandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewmodel.lv_title.getValue()
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
                // localize variables for thread safety
                // viewmodel.lv_title != null
                boolean viewmodelLvTitleJavaLangObjectNull = false;
                // viewmodel.lv_title
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvTitle = null;
                // viewmodel
                SettingViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                // The model is null before setViewmodel is called. In that case, or when lv_title
                // is null, the edit is dropped with no error.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodelLvTitle = viewmodel.lv_title;

                    viewmodelLvTitleJavaLangObjectNull = (viewmodelLvTitle) != (null);
                    if (viewmodelLvTitleJavaLangObjectNull) {

                        // Setting the LiveData makes its observer mark bit 0 dirty. The next pass
                        // then writes the same text back to the title.
                        viewmodelLvTitle.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // setRootTag links the root to this binding so later bind calls on it find this instance.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the initial all-ones value. Bit 2 alone
                // passes the 0x7 test in executeBindings, which refreshes the text, and it is the
                // only bit that installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. It turns false only after executeBindings has taken and
            // cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, telling the caller this layout does not declare
        // that variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable SettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 1 makes the next pass read lv_title again from the new model.
            // notifyPropertyChanged alerts observers of the binding's own viewmodel property, and
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the lv_title registration made in executeBindings. Any other field
            // id reports no change.
            case 0 :
                return onChangeViewmodelLvTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLvTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvTitle, int fieldId) {
        // The LiveData observer reports changes as BR._all. Any other field id is ignored and
        // returns false, so no rebind is requested.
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
            // Copying and clearing inside the lock means a change that arrives during this pass
            // sets the flags again, so it is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mViewmodelLvTitleGetValue = null;
        SettingViewModel mViewmodel = this.mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> mViewmodelLvTitle = null;

        // Runs for any of bits 0 to 2. With a null model, mViewmodelLvTitle stays null, any
        // observer registered earlier at field 0 is dropped, and the title is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mViewmodel != null) {
                    // read viewmodel.lv_title
                    mViewmodelLvTitle = mViewmodel.lv_title;
                }
                updateLiveDataRegistration(0, mViewmodelLvTitle);

                if (mViewmodelLvTitle != null) {
                    // read viewmodel.lv_title.getValue()
                    mViewmodelLvTitleGetValue = mViewmodelLvTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mViewmodelLvTitleGetValue);
        }
        // For example, after setViewmodel alone dirtyFlags is 0x2. Then 0x2 & 0x7 is nonzero, so
        // the text is refreshed, but 0x2 & 0x4 is zero, so the watcher is not installed again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.lv_title
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
