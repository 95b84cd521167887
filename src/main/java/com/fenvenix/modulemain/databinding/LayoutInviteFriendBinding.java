/*
 * Declares the typed view handles and the viewModel slot for the invite-friend layout, and offers
 * static ways to obtain a binding. The inflate variants create the views from
 * R.layout.layout_invite_friend, and the bind variants wrap an existing root. The short overloads
 * supply DataBindingUtil's default component and forward to the explicit-component overloads,
 * which call ViewDataBinding's inflateInternal or bind. The seven views are passed in once by the
 * subclass constructor.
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
import com.fenvenix.modulemain.viewmodel.InviteFriendViewModel;

/**
 * Abstract binding for R.layout.layout_invite_friend. It holds 7 views and one bindable
 * InviteFriendViewModel.
 */
public abstract class LayoutInviteFriendBinding extends ViewDataBinding {
  /**
   * This view field, like the six after it, is final and assigned only in the constructor.
   */
  @NonNull
  public final ConstraintLayout clShareRow;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass setter writes this field directly. It stays null until a viewModel is set.
   */
  @Bindable
  protected InviteFriendViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clShareRow, ConstraintLayout clTitle, ImageView ivClose, ImageView ivSearch,
      TextView tvShareCode, TextView tvShareWx, TextView tvTitle) {
    // The parent receives the observed-field count, which is 0 from the subclass constructor
    // shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.clShareRow = clShareRow;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.tvShareCode = tvShareCode;
    this.tvShareWx = tvShareWx;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable InviteFriendViewModel viewModel);

  @Nullable
  public InviteFriendViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null if none was ever set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A default component is fetched on each call and passed down.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_invite_friend and returns its binding. The type
    // argument fixes the return type to this class.
    return ViewDataBinding.<LayoutInviteFriendBinding>inflateInternal(inflater, R.layout.layout_invite_friend, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no root, so the result starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, no parent layout params are applied.
    return ViewDataBinding.<LayoutInviteFriendBinding>inflateInternal(inflater, R.layout.layout_invite_friend, null, false, component);
  }

  /**
   * The view must be the root of an layout_invite_friend layout.
   */
  public static LayoutInviteFriendBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutInviteFriendBinding)bind(component, view, R.layout.layout_invite_friend);
  }
}
