/*
 * Gives typed access to the fourteen views of layout_profile and holds the ProfileViewModel slot.
 * The subclass supplies the views once through the protected constructor and implements
 * setViewModel. The static inflate and bind overloads resolve R.layout.layout_profile through
 * ViewDataBinding.inflateInternal or DataBindingUtil's bind, with the default component unless a
 * deprecated overload receives one. Callers create the binding first, then set the viewModel; the
 * subclass reads it on each rebind to wire the avatar click. The other views are left for callers
 * to drive directly.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ProfileViewModel;

/**
 * Abstract binding for R.layout.layout_profile. It holds 14 views and one bindable
 * ProfileViewModel.
 */
public abstract class LayoutProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * The one view the subclass drives from the viewModel, by applying the onClickAvatar command to
   * it.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnline;

  /**
   * Read by the subclass during each rebind to fetch onClickAvatar, so a new value takes effect
   * only when it is set through setViewModel.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, ConstraintLayout clInfo, ConstraintLayout clTop,
      ImageView ivAvatar, ImageView ivMore, RelativeLayout rlClose, TextView tvConstellation,
      TextView tvFollow, TextView tvGender, TextView tvGreet, TextView tvLabel, TextView tvLocation,
      TextView tvNickname, TextView tvOnline) {
    // All fourteen are assigned in parameter order. Swapping two arguments of the same type, such
    // as two TextViews, would still compile but bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.clInfo = clInfo;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.rlClose = rlClose;
    this.tvConstellation = tvConstellation;
    this.tvFollow = tvFollow;
    this.tvGender = tvGender;
    this.tvGreet = tvGreet;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvOnline = tvOnline;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns the last stored viewModel, or null before any set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileBinding>inflateInternal(inflater, R.layout.layout_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the null-root overload, so the tree comes back without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileBinding>inflateInternal(inflater, R.layout.layout_profile, null, false, component);
  }

  /**
   * The view must be the root of an layout_profile layout.
   */
  public static LayoutProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general ViewDataBinding from DataBindingUtil's bind to this layout's type.
    return (LayoutProfileBinding)bind(component, view, R.layout.layout_profile);
  }
}
