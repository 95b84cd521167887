/*
 * Resolves the speak-chat views by id into a 24-slot array and hands them to the parent
 * constructor. It binds no expressions: executeBindings only clears the dirty mask, and
 * setViewmodel just stores the model. The dirty mask still runs the usual cycle: invalidateAll
 * sets a bit and requests a rebind, hasPendingBindings reports nonzero bits, and the next pass
 * clears them. No LiveData or observable field is registered, so onFieldChange always reports no
 * change.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SpeakChatViewModel;

public class ActivitySpeakChatBindingImpl extends ActivitySpeakChatBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 23 hold every named view, and slot 0 is left for the root, which is found
        // through its tag.
        sViewsWithIds.put(R.id.cl_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_scale, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cl_user, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.cornerImageView2, 7);
        sViewsWithIds.put(R.id.lav_self, 8);
        sViewsWithIds.put(R.id.iv_self, 9);
        sViewsWithIds.put(R.id.tv_name_self, 10);
        sViewsWithIds.put(R.id.lav_other, 11);
        sViewsWithIds.put(R.id.iv_other, 12);
        sViewsWithIds.put(R.id.tv_name_other, 13);
        sViewsWithIds.put(R.id.speak_danma, 14);
        sViewsWithIds.put(R.id.cl_volume, 15);
        sViewsWithIds.put(R.id.left_image, 16);
        sViewsWithIds.put(R.id.left_process, 17);
        sViewsWithIds.put(R.id.left_tv, 18);
        sViewsWithIds.put(R.id.center_speaking_lottie, 19);
        sViewsWithIds.put(R.id.center_speaking, 20);
        sViewsWithIds.put(R.id.right_image, 21);
        sViewsWithIds.put(R.id.right_process, 22);
        sViewsWithIds.put(R.id.right_tv, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySpeakChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots are the root at slot 0 plus the 23 views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySpeakChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observables to register. The casts follow
        // the parent constructor's parameter order; for example, centerSpeaking comes first but
        // sits in slot 20.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.fenvenix.modulemain.views.CornerImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.fenvenix.modulemain.views.SpeakProcessView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (com.fenvenix.modulemain.views.SpeakProcessView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (io.heart.heart_danmuku.DanMuSurfaceView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root, leaving the tag free.
        this.mboundView0.setTag(null);
        // setRootTag links the root to this binding so later bind calls on it find this instance.
        // invalidateAll then schedules a pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single invalidation bit. The next
                // pass clears it without touching any view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout does not declare
        // it.
        if (BR.viewmodel == variableId) {
            setViewmodel((SpeakChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable SpeakChatViewModel Viewmodel) {
        // Only stores the model. No dirty bit is set and no rebind or property notification is
        // sent, so getViewmodel returns it but no view reads from it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field id can mean a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits under the lock, and after that hasPendingBindings returns false.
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
