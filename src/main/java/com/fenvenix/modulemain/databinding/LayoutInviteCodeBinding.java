/*
 * Declares the typed view handles and the viewModel slot for the invite-code layout, and offers
 * static ways to obtain a binding. The inflate variants create the views from
 * R.layout.layout_invite_code, and the bind variants wrap a root that was already inflated. Each
 * short overload fills in DataBindingUtil's default component and forwards to the
 * explicit-component overload, which calls ViewDataBinding's inflateInternal or bind. The ten
 * views are given once by the subclass constructor, and only mViewModel can change afterwards.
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
import com.fenvenix.modulemain.viewmodel.InviteCodeViewModel;

/**
 * Abstract binding for R.layout.layout_invite_code. It holds 10 views and one bindable
 * InviteCodeViewModel.
 */
public abstract class LayoutInviteCodeBinding extends ViewDataBinding {
  /**
   * clRoot is a tagged child of the layout, not the binding's root view. The subclass takes it
   * from slot 1, while the root sits in slot 0.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final TextView tvWork;

  /**
   * The subclass setter writes this field directly. It stays null until a viewModel is set.
   */
  @Bindable
  protected InviteCodeViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivAvator, LinearLayout llTags, TextView tvArea,
      TextView tvChannelName, TextView tvCommit, TextView tvHobby, TextView tvName,
      TextView tvPersonNum, TextView tvWork) {
    // The parent receives the observed-field count, which is 0 from the subclass constructor
    // shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivAvator = ivAvator;
    this.llTags = llTags;
    this.tvArea = tvArea;
    this.tvChannelName = tvChannelName;
    this.tvCommit = tvCommit;
    this.tvHobby = tvHobby;
    this.tvName = tvName;
    this.tvPersonNum = tvPersonNum;
    this.tvWork = tvWork;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable InviteCodeViewModel viewModel);

  @Nullable
  public InviteCodeViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null if none was ever set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A fresh default component is fetched on each call and passed down.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_invite_code and returns its binding. The type
    // argument fixes the return type to this class.
    return ViewDataBinding.<LayoutInviteCodeBinding>inflateInternal(inflater, R.layout.layout_invite_code, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no root, so the result starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, the inflated view gets no parent layout
    // params.
    return ViewDataBinding.<LayoutInviteCodeBinding>inflateInternal(inflater, R.layout.layout_invite_code, null, false, component);
  }

  /**
   * The view must be the root of an layout_invite_code layout.
   */
  public static LayoutInviteCodeBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutInviteCodeBinding)bind(component, view, R.layout.layout_invite_code);
  }
}
