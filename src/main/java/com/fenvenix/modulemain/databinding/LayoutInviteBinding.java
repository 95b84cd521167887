/*
 * Declares the typed view handles and the viewModel slot for the invite layout, and offers static
 * ways to obtain a binding. The inflate variants create the views from R.layout.layout_invite, and
 * the bind variants wrap a root that was already inflated. Each short overload fills in
 * DataBindingUtil's default component and forwards to an overload that takes the component
 * explicitly. That overload calls ViewDataBinding's inflateInternal or bind. The subclass
 * constructor supplies the eleven views once, and after that only mViewModel changes.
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
import com.fenvenix.modulemain.viewmodel.InviteViewModel;

/**
 * Abstract binding for R.layout.layout_invite. It holds 11 views and one bindable InviteViewModel.
 */
public abstract class LayoutInviteBinding extends ViewDataBinding {
  /**
   * This view field, like the ten after it, is final and set only once, in the constructor.
   */
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCancle;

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
   * The field is protected so the subclass setter can write it directly. It stays null until a
   * viewModel is set.
   */
  @Bindable
  protected InviteViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, ImageView ivAvator, LinearLayout llTags, TextView tvArea,
      TextView tvCancle, TextView tvChannelName, TextView tvCommit, TextView tvHobby,
      TextView tvName, TextView tvPersonNum, TextView tvWork) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass constructor shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.ivAvator = ivAvator;
    this.llTags = llTags;
    this.tvArea = tvArea;
    this.tvCancle = tvCancle;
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
  public abstract void setViewModel(@Nullable InviteViewModel viewModel);

  @Nullable
  public InviteViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null if none was ever set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is fetched on each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. The type argument
    // fixes the return type to this class.
    return ViewDataBinding.<LayoutInviteBinding>inflateInternal(inflater, R.layout.layout_invite, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no root, so the result starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, the inflated view gets no parent layout
    // params.
    return ViewDataBinding.<LayoutInviteBinding>inflateInternal(inflater, R.layout.layout_invite, null, false, component);
  }

  /**
   * The view must be the root of an layout_invite layout.
   */
  public static LayoutInviteBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutInviteBinding)bind(component, view, R.layout.layout_invite);
  }
}
