/*
 * Keeps pending work in one bitmask, mDirtyFlags. onFieldChange sets one bit per LiveData,
 * setViewmodel sets the model bit, and invalidateAll sets a full-refresh bit. executeBindings
 * takes the mask under the lock, clears it, re-reads only the fields whose masks intersect it, and
 * then writes the views. The full-refresh bit also attaches the five text watchers, whose
 * listeners read mViewmodel when they fire. The constructor gets its view references from
 * mapBindings, which fills an array indexed by the slots in sViewsWithIds, by binding tags and by
 * slot 0 for the root. It then clears the tags and queues the first full bind.
 */
package com.fenvenix.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;

/**
 * Observes five LiveData fields of the view model (question, title, content, answer count, tip) and
 * pushes their values into six TextViews. Both answer-count views share lv_answer_num. Text edits
 * flow back into the same LiveData through the inverse listeners.
 */
public class ActivityAnswerQuickBindingImpl extends ActivityAnswerQuickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts with bindings.
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 1 to 5 and 48 are missing because
        // those views carry binding expressions and are found by tag; slot 0 is the root. Each
        // slot must be unique and below the array size the constructor passes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_close, 6);
        sViewsWithIds.put(R.id.lav_question, 7);
        sViewsWithIds.put(R.id.lav_open, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.cl_open, 10);
        sViewsWithIds.put(R.id.iv_title, 11);
        sViewsWithIds.put(R.id.cl_question, 12);
        sViewsWithIds.put(R.id.lav_speak, 13);
        sViewsWithIds.put(R.id.cl_answer_tab, 14);
        sViewsWithIds.put(R.id.cl_content, 15);
        sViewsWithIds.put(R.id.iv_left, 16);
        sViewsWithIds.put(R.id.tv_answering, 17);
        sViewsWithIds.put(R.id.iv_right, 18);
        sViewsWithIds.put(R.id.tv_jump_pop, 19);
        sViewsWithIds.put(R.id.iv_jump, 20);
        sViewsWithIds.put(R.id.lav_answer, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.iv_answer, 23);
        sViewsWithIds.put(R.id.cl_timeout_tab, 24);
        sViewsWithIds.put(R.id.tv_timeout, 25);
        sViewsWithIds.put(R.id.iv_timeout, 26);
        sViewsWithIds.put(R.id.rv_timeout, 27);
        sViewsWithIds.put(R.id.cl_history, 28);
        sViewsWithIds.put(R.id.iv_history, 29);
        sViewsWithIds.put(R.id.cl_share, 30);
        sViewsWithIds.put(R.id.tv_share_tip, 31);
        sViewsWithIds.put(R.id.iv_left2, 32);
        sViewsWithIds.put(R.id.iv_avatar, 33);
        sViewsWithIds.put(R.id.iv_right2, 34);
        sViewsWithIds.put(R.id.iv_bottom, 35);
        sViewsWithIds.put(R.id.iv_share, 36);
        sViewsWithIds.put(R.id.iv_share_light, 37);
        sViewsWithIds.put(R.id.cl_share_history, 38);
        sViewsWithIds.put(R.id.iv_share_history, 39);
        sViewsWithIds.put(R.id.cl_title, 40);
        sViewsWithIds.put(R.id.iv_back, 41);
        sViewsWithIds.put(R.id.cl_notifi, 42);
        sViewsWithIds.put(R.id.tv_notifi, 43);
        sViewsWithIds.put(R.id.tv_open, 44);
        sViewsWithIds.put(R.id.tv_right, 45);
        sViewsWithIds.put(R.id.tv_history, 46);
        sViewsWithIds.put(R.id.iv_intro, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The TextView showing lv_tip. It has no public field in the base class, so it is reachable
     * only here.
     */
    @NonNull
    private final android.widget.TextView mboundView48;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvAnswerNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lvAnswerNum.getValueOrDefault()
            //         is viewmodel.lvAnswerNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAnswerNum);
            // localize variables for thread safety
            // viewmodel.lvAnswerNum
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvAnswerNum = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;



            // mViewmodel is read once into a local, so the null check and the field access see the
            // same object even if setViewmodel runs in between.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLvAnswerNum = viewmodel.lv_answer_num;

                if (viewmodelLvAnswerNum != null) {
                    // setValue notifies the registered observer, which sets bit 0x8 and queues a
                    // rebind of both answer-count views. LiveData.setValue must be called on the
                    // main thread.
                    viewmodelLvAnswerNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvContent. It writes into lv_question, because tvContent displays the
     * question, not lv_content.
     */
    private androidx.databinding.InverseBindingListener tvContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lvQuestion.getValueOrDefault()
            //         is viewmodel.lvQuestion.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContent);
            // localize variables for thread safety
            // viewmodel.lvQuestion
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvQuestion = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLvQuestion = viewmodel.lv_question;

                if (viewmodelLvQuestion != null) {
                    viewmodelLvQuestion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This is the second writer to lv_answer_num. An edit here replaces what tvAnswerNum last
     * wrote, and the rebind copies the new value into both views.
     */
    private androidx.databinding.InverseBindingListener tvShareAnswerNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lvAnswerNum.getValueOrDefault()
            //         is viewmodel.lvAnswerNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvShareAnswerNum);
            // localize variables for thread safety
            // viewmodel.lvAnswerNum
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvAnswerNum = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLvAnswerNum = viewmodel.lv_answer_num;

                if (viewmodelLvAnswerNum != null) {
                    viewmodelLvAnswerNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvShareContent writes into lv_content, the field it displays.
     */
    private androidx.databinding.InverseBindingListener tvShareContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lvContent.getValueOrDefault()
            //         is viewmodel.lvContent.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvShareContent);
            // localize variables for thread safety
            // viewmodel.lvContent
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvContent = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLvContent = viewmodel.lv_content;

                if (viewmodelLvContent != null) {
                    viewmodelLvContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvTitle writes into lv_title. The tip view has no such listener, so its text never flows
     * back.
     */
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lvTitle.getValueOrDefault()
            //         is viewmodel.lvTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // viewmodel.lvTitle
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvTitle = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLvTitle = viewmodel.lv_title;

                if (viewmodelLvTitle != null) {
                    viewmodelLvTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };



    // Constructor
    public ActivityAnswerQuickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the size of the bindings array: the root at 0, indexes up to 47 in sViewsWithIds
        // and the tip's tag binding_48. Adding a view beyond 48 needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the LiveData slots 0 to 4 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[43]
            , (leifu.shapelibrary.ShapeView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views; once the references are held,
        // the tags are no longer needed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.tvAnswerNum.setTag(null);
        this.tvContent.setTag(null);
        this.tvShareAnswerNum.setTag(null);
        this.tvShareContent.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root, so a later lookup or bind on the root returns this
        // instance instead of creating another.
        setRootTag(root);
        // Queues the first full bind. executePendingBindings forces it if the views must be filled
        // before the next frame.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x20 instead of OR-ing in. This also replaces the all-ones start
     * value. 0x20 lies in every mask used by executeBindings (0x31, 0x32, 0x34, 0x38, 0x70 and the
     * watcher check), so this single bit re-reads all five fields and re-attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * A nonzero mask means some change has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point by BR id. It returns false for any id other than BR.viewmodel, so a caller can
     * tell the variable is not part of this layout. Passing an object of another type for
     * BR.viewmodel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel Viewmodel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new model. A null model makes that pass unregister all five LiveData slots and set every
        // bound text to null.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 4 (0x10) is part of every data mask (0x31, 0x32, 0x34, 0x38, 0x70), so a new view
            // model re-reads and re-registers all five LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding, such as an enclosing layout, see that the variable
        // changed.
        notifyPropertyChanged(BR.viewmodel);
        // Schedules executeBindings; the bits set above decide what it re-reads.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 question, 1 title, 2
        // content, 3 answer count, 4 tip. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLvQuestion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelLvTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelLvContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelLvAnswerNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelLvTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLvQuestion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvQuestion, int fieldId) {
        // LiveData registrations report BR._all. Any other id returns false, leaving the mask
        // alone so nothing rebinds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLvTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLvContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLvAnswerNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvAnswerNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLvTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLvTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 4 uses bit 0x40, not 0x10, because 0x10 is the model bit and 0x20 the
                    // full-refresh bit.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelLvAnswerNumGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvQuestion = null;
        java.lang.String viewmodelLvQuestionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvTitle = null;
        java.lang.String viewmodelLvTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvContent = null;
        java.lang.String viewmodelLvContentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvAnswerNum = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLvTip = null;
        java.lang.String viewmodelLvTipGetValue = null;
        // Read once, so all five fields in this pass come from the same model.
        com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel viewmodel = mViewmodel;

        // Example: a change to lv_title alone sets 0x2. 0x2 & 0x32 is nonzero, so only the title
        // is re-read. 0x31, 0x34, 0x38 and 0x70 each give zero against 0x2, so the other views
        // keep their text.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.lvQuestion
                    viewmodelLvQuestion = viewmodel.lv_question;
                }
                // Called even with null: it drops the observer on whatever LiveData slot 0 held
                // before, so an old model's field stops triggering rebinds. A non-null LiveData is
                // observed only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewmodelLvQuestion);


                if (viewmodelLvQuestion != null) {
                    // read viewmodel.lvQuestion.getValue()
                    viewmodelLvQuestionGetValue = viewmodelLvQuestion.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.lvTitle
                    viewmodelLvTitle = viewmodel.lv_title;
                }
                // Same register-then-read step for the title in slot 1.
                updateLiveDataRegistration(1, viewmodelLvTitle);


                if (viewmodelLvTitle != null) {
                    // read viewmodel.lvTitle.getValue()
                    viewmodelLvTitleGetValue = viewmodelLvTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.lvContent
                    viewmodelLvContent = viewmodel.lv_content;
                }
                updateLiveDataRegistration(2, viewmodelLvContent);


                if (viewmodelLvContent != null) {
                    // read viewmodel.lvContent.getValue()
                    viewmodelLvContentGetValue = viewmodelLvContent.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.lvAnswerNum
                    viewmodelLvAnswerNum = viewmodel.lv_answer_num;
                }
                // Read once here, this value feeds both count views in the write phase.
                updateLiveDataRegistration(3, viewmodelLvAnswerNum);


                if (viewmodelLvAnswerNum != null) {
                    // read viewmodel.lvAnswerNum.getValue()
                    viewmodelLvAnswerNumGetValue = viewmodelLvAnswerNum.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.lvTip
                    viewmodelLvTip = viewmodel.lv_tip;
                }
                // The tip's mask 0x70 holds its own bit 0x40 with the model and full-refresh bits,
                // matching the 0x40 set in onChangeViewmodelLvTip.
                updateLiveDataRegistration(4, viewmodelLvTip);


                if (viewmodelLvTip != null) {
                    // read viewmodel.lvTip.getValue()
                    viewmodelLvTipGetValue = viewmodelLvTip.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // Both views receive the same string. The adapter's setText leaves a view unchanged
            // when its text already equals the value, so text that a listener just wrote back is
            // not re-applied to its source.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerNum, viewmodelLvAnswerNumGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareAnswerNum, viewmodelLvAnswerNumGetValue);
        }
        // Watchers are attached only on the full-refresh bit, which comes from invalidateAll.
        // setViewmodel does not re-attach them; each listener reads mViewmodel at the moment it
        // fires.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAnswerNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAnswerNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvShareAnswerNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvShareAnswerNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvShareContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvShareContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // tvContent shows lv_question; lv_content goes to tvShareContent below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewmodelLvQuestionGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareContent, viewmodelLvContentGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewmodelLvTitleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mboundView48 gets text but no watcher, so the tip only flows from the model to the
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView48, viewmodelLvTipGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.lvQuestion
        flag 1 (0x2L): viewmodel.lvTitle
        flag 2 (0x4L): viewmodel.lvContent
        flag 3 (0x8L): viewmodel.lvAnswerNum
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewmodel.lvTip
    flag mapping end*/
}
