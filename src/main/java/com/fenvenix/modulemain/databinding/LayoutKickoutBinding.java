/*
 * Declares the kick-out layout's public view handles and its bindable KickOutViewModel, along with
 * static inflate and bind factories. Each inflate overload calls ViewDataBinding.inflateInternal,
 * and each bind overload calls the library's bind, always with R.layout.layout_kickout, so the
 * object returned is the concrete binding for that layout. The view handles are final and assigned
 * once in the constructor; only mViewModel changes later, through setViewModel.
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

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.KickOutViewModel;

/**
 * Abstract binding for R.layout.layout_kickout. It holds 6 views and one bindable KickOutViewModel.
 */
public abstract class LayoutKickoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvKickTip;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected KickOutViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutKickoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, ImageView ivAvator, TextView tvCancle, TextView tvCommit,
      TextView tvKickTip, TextView tvName) {
    // The parent keeps the root and the component. _localFieldCount is 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.ivAvator = ivAvator;
    this.tvCancle = tvCancle;
    this.tvCommit = tvCommit;
    this.tvKickTip = tvKickTip;
    this.tvName = tvName;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable KickOutViewModel viewModel);

  /**
   * Returns null until a model has been set, or after null has been set.
   */
  @Nullable
  public KickOutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutKickoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which is null unless one
    // has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKickoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_kickout and returns its binding. If attachToRoot is
    // true, the layout is also added to root.
    return ViewDataBinding.<LayoutKickoutBinding>inflateInternal(inflater, R.layout.layout_kickout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKickoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the null-root overload below, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutKickoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKickoutBinding>inflateInternal(inflater, R.layout.layout_kickout, null, false, component);
  }

  /**
   * The view must be the root of an layout_kickout layout.
   */
  public static LayoutKickoutBinding bind(@NonNull View view) {
    // Used on a view that is already inflated. No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKickoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast holds because the binding returned is chosen by the layout id passed here.
    return (LayoutKickoutBinding)bind(component, view, R.layout.layout_kickout);
  }
}
