/*
 * Gives callers typed handles to the greeting screen's thirteen views, among them a
 * LottieAnimationView, a RecyclerView and several image and text views, plus a slot for its
 * GreetRecordViewModel. The binding work lives in a subclass; this class only holds the views,
 * returns the viewmodel and builds instances. inflate creates the view tree from the layout, while
 * bind wraps one that already exists. Each shorter overload passes DataBindingUtil's default
 * component to a longer one.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.GreetRecordViewModel;

/**
 * Abstract binding for R.layout.activity_greet. It holds 13 views and one bindable
 * GreetRecordViewModel.
 */
public abstract class ActivityGreetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LottieAnimationView lavWave;

  @NonNull
  public final RecyclerView rvGreet;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GreetRecordViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityGreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActions, ConstraintLayout clTitle, ImageView ivBack, ImageView ivPlay,
      ImageView ivReset, ImageView ivSend, LottieAnimationView lavWave, RecyclerView rvGreet,
      TextView tvPlay, TextView tvReset, TextView tvSend, TextView tvTime, TextView tvTitle) {
    // The subclass passes 1 for _localFieldCount, which sizes the base class's table of observed
    // fields to a single entry, used for lv_title.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument lands in the field at the same position. Views passed in another order would
    // be stored in the wrong fields, for example the title row in clActions, because both are
    // ConstraintLayouts and the mix-up would still compile.
    this.clActions = clActions;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivReset = ivReset;
    this.ivSend = ivSend;
    this.lavWave = lavWave;
    this.rvGreet = rvGreet;
    this.tvPlay = tvPlay;
    this.tvReset = tvReset;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable GreetRecordViewModel viewmodel);

  @Nullable
  public GreetRecordViewModel getViewmodel() {
    // Returns the last value given to setViewmodel, which may be null.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. inflateInternal returns the binding registered for
    // R.layout.activity_greet.
    return ViewDataBinding.<ActivityGreetBinding>inflateInternal(inflater, R.layout.activity_greet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGreetBinding>inflateInternal(inflater, R.layout.activity_greet, null, false, component);
  }

  /**
   * The view must be the root of an activity_greet layout.
   */
  public static ActivityGreetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGreetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the lookup builds. The cast fails unless the view
    // came from activity_greet.
    return (ActivityGreetBinding)bind(component, view, R.layout.activity_greet);
  }
}
