/*
 * Declares the typed handle for the change-channel-name screen: a title bar, a back icon, title
 * and OK text, a content frame and a viewModel slot. The inflate overloads without a component
 * fill in the default component and defer to the deprecated ones. Those call inflateInternal with
 * layout_change_channel_name, and the bind overloads follow the same route through the library's
 * bind. The subclass supplies the views through the constructor and implements setViewModel.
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
import com.fenvenix.modulemain.viewmodel.ChangeChannelNameViewModel;

/**
 * Abstract binding for R.layout.layout_change_channel_name. It holds 5 views and one bindable
 * ChangeChannelNameViewModel.
 */
public abstract class LayoutChangeChannelNameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * tvOk is the fourth view parameter. The subclass passes slot 4 (tv_ok) here.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChangeChannelNameViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutChangeChannelNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, FrameLayout flContent, ImageView ivBack, TextView tvOk,
      TextView tvTitle) {
    // The parent must be set up before the view fields are written, as Java requires super to be
    // called first.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ChangeChannelNameViewModel viewModel);

  @Nullable
  public ChangeChannelNameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutChangeChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers need no component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is optional. When it is null, the attachToRoot flag has nothing to attach to.
    return ViewDataBinding.<LayoutChangeChannelNameBinding>inflateInternal(inflater, R.layout.layout_change_channel_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChangeChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutChangeChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means the view gets no parent layout params during inflation.
    return ViewDataBinding.<LayoutChangeChannelNameBinding>inflateInternal(inflater, R.layout.layout_change_channel_name, null, false, component);
  }

  /**
   * The view must be the root of an layout_change_channel_name layout.
   */
  public static LayoutChangeChannelNameBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate paths do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeChannelNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the view and this layout id, then casts. A view from another layout
    // does not give this type.
    return (LayoutChangeChannelNameBinding)bind(component, view, R.layout.layout_change_channel_name);
  }
}
