/*
 * Exposes the four views of layout_online as public final fields and keeps the OnlineViewModel
 * reference. Static factories inflate or bind that layout, and every one of them ends in
 * ViewDataBinding.inflateInternal or DataBindingUtil's bind with R.layout.layout_online.
 * DataBindingUtil's default component is used unless one is passed to a deprecated overload.
 * Values flow one way: the constructor receives the views once, the subclass's setViewModel writes
 * mViewModel, and getViewModel reads it back.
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
import com.fenvenix.modulemain.viewmodel.OnlineViewModel;

/**
 * Abstract binding for R.layout.layout_online. It holds 4 views and one bindable OnlineViewModel.
 */
public abstract class LayoutOnlineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through setViewModel. Apart from the getter, nothing in the concrete binding
   * reads it.
   */
  @Bindable
  protected OnlineViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivClose, RecyclerView rvOnline, TextView tvTitle) {
    // The subclass passes 0 for the field count, so no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.rvOnline = rvOnline;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable OnlineViewModel viewModel);

  @Nullable
  public OnlineViewModel getViewModel() {
    // Null until setViewModel is called, and null again after a null is set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlineBinding>inflateInternal(inflater, R.layout.layout_online, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlineBinding>inflateInternal(inflater, R.layout.layout_online, null, false, component);
  }

  /**
   * The view must be the root of an layout_online layout.
   */
  public static LayoutOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows DataBindingUtil's general result to this layout's binding type.
    return (LayoutOnlineBinding)bind(component, view, R.layout.layout_online);
  }
}
