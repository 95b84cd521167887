/*
 * Declares the typed handle for the shield-list layout. The five views are fixed at construction
 * and exposed as final fields. Every static inflate and bind overload passes
 * R.layout.layout_shield to ViewDataBinding.inflateInternal or bind, which creates the generated
 * subclass that implements setViewmodel. Callers either inflate a fresh tree or wrap one that is
 * already inflated. Both paths rely on the layout id resolving to this binding type for their cast
 * to hold.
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

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChangeChannelLabelViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.layout_shield. It holds 5 views and one bindable
 * ChangeChannelLabelViewModel.
 */
public abstract class LayoutShieldBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvShield;

  @NonNull
  public final SmartRefreshLayout srlShield;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChangeChannelLabelViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutShieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, RecyclerView rvShield,
      SmartRefreshLayout srlShield, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvShield = rvShield;
    this.srlShield = srlShield;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChangeChannelLabelViewModel viewmodel);

  @Nullable
  public ChangeChannelLabelViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default component and forwards to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the generated subclass built for R.layout.layout_shield, cast to
    // this abstract type.
    return ViewDataBinding.<LayoutShieldBinding>inflateInternal(inflater, R.layout.layout_shield, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes through the overload that inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutShieldBinding>inflateInternal(inflater, R.layout.layout_shield, null, false, component);
  }

  /**
   * The view must be the root of an layout_shield layout.
   */
  public static LayoutShieldBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_shield.
    return (LayoutShieldBinding)bind(component, view, R.layout.layout_shield);
  }
}
