/*
 * Implements ActivitySpeakRoomBinding for a layout in which no view reads the viewmodel. The
 * constructor looks up 30 views and hands them to the superclass. setViewModel only stores the
 * model, onFieldChange never reports a change, and executeBindings just zeroes mDirtyFlags. The
 * flags therefore matter only to hasPendingBindings, which is true from construction or
 * invalidateAll until the next pass.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.SpeakRoomViewModel;
import com.fenvenix.modulemain.views.SpeakProcessView;

import io.heart.heart_danmuku.DanMuSurfaceView;

import leifu.shapelibrary.ShapeView;

/**
 * Concrete binding for R.layout.activity_speak_room. The layout has no expressions, so the
 * viewModel is only stored and a rebind just clears the flags. The variable is named viewModel
 * (BR.viewModel), as ActivitySpeakRoomBinding declares it.
 */
public class ActivitySpeakRoomBindingImpl extends ActivitySpeakRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers 1 to 30 go to the views the superclass exposes; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_channel_name, 3);
    sViewsWithIds.put(R.id.tv_user_number, 4);
    sViewsWithIds.put(R.id.image_setting, 5);
    sViewsWithIds.put(R.id.image_share, 6);
    sViewsWithIds.put(R.id.image_scale, 7);
    sViewsWithIds.put(R.id.rv_speak_users, 8);
    sViewsWithIds.put(R.id.rv_listener, 9);
    sViewsWithIds.put(R.id.speak_danma, 10);
    sViewsWithIds.put(R.id.rv_message, 11);
    sViewsWithIds.put(R.id.cl_volume, 12);
    sViewsWithIds.put(R.id.left_image, 13);
    sViewsWithIds.put(R.id.left_process, 14);
    sViewsWithIds.put(R.id.center_speaking_lottie, 15);
    sViewsWithIds.put(R.id.center_speaking, 16);
    sViewsWithIds.put(R.id.right_image, 17);
    sViewsWithIds.put(R.id.right_process, 18);
    sViewsWithIds.put(R.id.ll_bottom, 19);
    sViewsWithIds.put(R.id.iv_add, 20);
    sViewsWithIds.put(R.id.imageView2, 21);
    sViewsWithIds.put(R.id.cl_bt, 22);
    sViewsWithIds.put(R.id.iv_emoji, 23);
    sViewsWithIds.put(R.id.cl_edit, 24);
    sViewsWithIds.put(R.id.et_msg, 25);
    sViewsWithIds.put(R.id.tv_send, 26);
    sViewsWithIds.put(R.id.iv_delete, 27);
    sViewsWithIds.put(R.id.view_line, 28);
    sViewsWithIds.put(R.id.cl_emoji, 29);
    sViewsWithIds.put(R.id.rv_emoji, 30);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public ActivitySpeakRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 31 slots: the root plus ids 1 to 30.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ActivitySpeakRoomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, since no LiveData or observable is bound. The arguments follow the
    // superclass constructor's parameter order, not slot order, so bindings[16] and bindings[15]
    // come first and each cast must match that parameter's type.
    super(bindingComponent, root, 0
        , (ImageView) bindings[16]
        , (LottieAnimationView) bindings[15]
        , (ConstraintLayout) bindings[22]
        , (ConstraintLayout) bindings[24]
        , (ConstraintLayout) bindings[29]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[12]
        , (EditText) bindings[25]
        , (ImageView) bindings[7]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[21]
        , (Button) bindings[20]
        , (ShapeView) bindings[2]
        , (ImageView) bindings[27]
        , (ImageView) bindings[23]
        , (ImageView) bindings[13]
        , (SpeakProcessView) bindings[14]
        , (LinearLayout) bindings[19]
        , (ImageView) bindings[17]
        , (SpeakProcessView) bindings[18]
        , (RecyclerView) bindings[30]
        , (RecyclerView) bindings[9]
        , (RecyclerView) bindings[11]
        , (RecyclerView) bindings[8]
        , (DanMuSurfaceView) bindings[10]
        , (TextView) bindings[3]
        , (ShapeView) bindings[26]
        , (ShapeView) bindings[4]
        , (View) bindings[28]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the inflation tag from the root before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and schedules a pass that clears them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set after construction, since setViewModel sets none.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True after construction or invalidateAll until executeBindings runs; setting a viewModel
        // does not make it true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches BR.viewModel only; any other id returns false and stores nothing.
    if (BR.viewModel == variableId) {
      setViewModel((SpeakRoomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SpeakRoomViewModel ViewModel) {
    // Nothing in the layout reads the viewModel, so no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slots are observed, so no callback can mark anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate; clearing the flags is what ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
