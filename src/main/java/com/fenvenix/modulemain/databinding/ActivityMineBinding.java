/*
 * Declares the typed handle for the activity_mine layout. It has sixteen final view fields
 * covering three ConstraintLayout groups, five icons, the two follow LinearLayouts and six text
 * fields, plus a MineViewModel variable. Static inflate and bind factories route through the
 * ViewDataBinding base, which creates the concrete subclass for R.layout.activity_mine. That
 * subclass hands the looked-up views, in parameter order, to the protected constructor. The
 * viewmodel lives in mViewmodel, which the abstract setViewmodel writes and getViewmodel reads.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.MineViewModel;

/**
 * Abstract binding for R.layout.activity_mine. It holds 16 views and one bindable MineViewModel.
 */
public abstract class ActivityMineBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they keep pointing at the same
   * inflated views for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llFocused;

  @NonNull
  public final LinearLayout llFocusing;

  @NonNull
  public final TextView tvFocusedNum;

  @NonNull
  public final TextView tvFocusingNum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MineViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFollow, ConstraintLayout clName, ConstraintLayout clTitle,
      ImageView ivAvator, ImageView ivBack, ImageView ivEdit, ImageView ivGender,
      ImageView ivSetting, LinearLayout llFocused, LinearLayout llFocusing, TextView tvFocusedNum,
      TextView tvFocusingNum, TextView tvLocation, TextView tvName, TextView tvOld,
      TextView tvTitle) {
    // Sixteen views are assigned positionally. Swapping two arguments of the same type, such as
    // ivBack and ivEdit, would still compile but attach the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFollow = clFollow;
    this.clName = clName;
    this.clTitle = clTitle;
    this.ivAvator = ivAvator;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivSetting = ivSetting;
    this.llFocused = llFocused;
    this.llFocusing = llFocusing;
    this.tvFocusedNum = tvFocusedNum;
    this.tvFocusingNum = tvFocusingNum;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOld = tvOld;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable MineViewModel viewmodel);

  @Nullable
  public MineViewModel getViewmodel() {
    // Returns the last stored viewmodel, or null if none was set.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mine under the given root and returns the binding
    // for that layout.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with a null root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view has no parent and no layout params from one until the
    // caller adds it.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
  }

  /**
   * The view must be the root of an activity_mine layout.
   */
  public static ActivityMineBinding bind(@NonNull View view) {
    // Uses the default component, matching the parameterless inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by R.layout.activity_mine, and the cast narrows its ViewDataBinding
    // result to this type.
    return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
  }
}
