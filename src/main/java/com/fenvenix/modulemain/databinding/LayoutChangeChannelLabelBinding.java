/*
 * Declares the typed handle for the change-channel-label screen: a title bar, a back icon, title
 * and commit text, a content frame and a viewModel slot. Every inflate and bind overload ends in
 * one library call that carries layout_change_channel_label, and the result is cast to this type.
 * The subclass fills the final view fields once in its constructor and implements setViewModel,
 * which is the only way mViewModel changes.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChangeChannelLabelViewModel;

/**
 * Abstract binding for R.layout.layout_change_channel_label. It holds 5 views and one bindable
 * ChangeChannelLabelViewModel.
 */
public abstract class LayoutChangeChannelLabelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChangeChannelLabelViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutChangeChannelLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, FrameLayout flContent, ImageView ivBack, TextView tvCommit,
      TextView tvTitle) {
    // The parent takes the root and the local field count first. The view fields are assigned only
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ChangeChannelLabelViewModel viewModel);

  @Nullable
  public ChangeChannelLabelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutChangeChannelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shortest path for callers: the default component is filled in, and the deprecated
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeChannelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root during
    // inflation.
    return ViewDataBinding.<LayoutChangeChannelLabelBinding>inflateInternal(inflater, R.layout.layout_change_channel_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChangeChannelLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given. The call is routed through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutChangeChannelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Attach is false because there is no root to attach to.
    return ViewDataBinding.<LayoutChangeChannelLabelBinding>inflateInternal(inflater, R.layout.layout_change_channel_label, null, false, component);
  }

  /**
   * The view must be the root of an layout_change_channel_label layout.
   */
  public static LayoutChangeChannelLabelBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeChannelLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding made for layout_change_channel_label.
    return (LayoutChangeChannelLabelBinding)bind(component, view, R.layout.layout_change_channel_label);
  }
}
