/*
 * Declares the fifteen views of fragment_my as public final fields, along with the bindable
 * viewmodel and the static factories. The component-less inflate and bind overloads use
 * DataBindingUtil's default component and forward to the deprecated ones, which work from
 * R.layout.fragment_my. The protected constructor only stores the views its subclass looked up, so
 * each field's type must match the widget its id has in the layout.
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
import com.fenvenix.modulemain.viewmodel.speak.MyFragmentViewModel;

/**
 * Abstract binding for R.layout.fragment_my. It holds 15 views and one bindable
 * MyFragmentViewModel.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * The three ConstraintLayout fields are containers; the binding sets nothing on them.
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

  /**
   * tvName and tvTitle are the only views whose text the subclass sets; the rest are plain
   * references.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass's setViewmodel writes this field and announces the change with BR.viewmodel.
   */
  @Bindable
  protected MyFragmentViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFollow, ConstraintLayout clName, ConstraintLayout clTitle,
      ImageView ivAvator, ImageView ivEdit, ImageView ivGender, ImageView ivSetting,
      LinearLayout llFocused, LinearLayout llFocusing, TextView tvFocusedNum,
      TextView tvFocusingNum, TextView tvLocation, TextView tvName, TextView tvOld,
      TextView tvTitle) {
    // The concrete subclass passes 2 here, one slot for each observed LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFollow = clFollow;
    this.clName = clName;
    this.clTitle = clTitle;
    this.ivAvator = ivAvator;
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
  public abstract void setViewmodel(@Nullable MyFragmentViewModel viewmodel);

  /**
   * Null until setViewmodel is called, and null again if null is passed.
   */
  @Nullable
  public MyFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_my and returns it typed as FragmentMyBinding. With attachToRoot true the
    // view is added to root.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no root and no attachment, using the default component.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * The view must be the root of an fragment_my layout.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding for the layout id. The cast relies on view being the root of
    // fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
