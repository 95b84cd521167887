/*
 * Gives typed access to the fourteen views of the fragment_channel layout and holds one bindable
 * ChannelViewModel under the lowercase-m name mViewmodel, with a matching getter and setter. The
 * views include two ConstraintLayout sections, a MotionLayout switch, two RecyclerViews, a
 * SwipeRefreshLayout, a plain View knob and several text and image views. The inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.fragment_channel, and the bind overloads
 * reach ViewDataBinding.bind with the same id. In both cases the concrete subclass comes back
 * typed as this class. After construction the view references never change; only mViewmodel does.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChannelViewModel;

/**
 * Abstract binding for R.layout.fragment_channel. It holds 14 views and one bindable
 * ChannelViewModel.
 */
public abstract class FragmentChannelBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, like all fourteen view fields, so each one refers
   * to the view it was built with for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clHistory;

  /**
   * Typed as MotionLayout rather than ConstraintLayout, so callers can use its motion methods
   * without casting.
   */
  @NonNull
  public final MotionLayout clSwitch;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final SwipeRefreshLayout srfChannel;

  @NonNull
  public final TextView tvHistoryLabel;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvSwitchLabel;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleOnline;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSwitchKnob;

  /**
   * The field and its accessors use the spelling viewmodel, unlike bindings that use viewModel.
   * Only the subclass setter writes it, so it is null until one is set.
   */
  @Bindable
  protected ChannelViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, ConstraintLayout clHistory, MotionLayout clSwitch, ImageView ivMsg,
      ImageView ivRed, RecyclerView rvFriend, RecyclerView rvOnline, SwipeRefreshLayout srfChannel,
      TextView tvHistoryLabel, TextView tvNull, TextView tvSwitchLabel, TextView tvTip,
      TextView tvTitleOnline, View vSwitchKnob) {
    // The superclass is built first. The view arguments then land in the fields strictly by
    // position, so both lists must keep the same order of fourteen entries.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.clHistory = clHistory;
    this.clSwitch = clSwitch;
    this.ivMsg = ivMsg;
    this.ivRed = ivRed;
    this.rvFriend = rvFriend;
    this.rvOnline = rvOnline;
    this.srfChannel = srfChannel;
    this.tvHistoryLabel = tvHistoryLabel;
    this.tvNull = tvNull;
    this.tvSwitchLabel = tvSwitchLabel;
    this.tvTip = tvTip;
    this.tvTitleOnline = tvTitleOnline;
    this.vSwitchKnob = vSwitchKnob;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChannelViewModel viewmodel);

  @Nullable
  public ChannelViewModel getViewmodel() {
    // Returns whatever the subclass setter last stored, which may be null.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. The explicit type argument returns
    // FragmentChannelBinding without a cast.
    return ViewDataBinding.<FragmentChannelBinding>inflateInternal(inflater, R.layout.fragment_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelBinding>inflateInternal(inflater, R.layout.fragment_channel, null, false, component);
  }

  /**
   * The view must be the root of an fragment_channel layout.
   */
  public static FragmentChannelBinding bind(@NonNull View view) {
    // Adds the default component and delegates to the overload that performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_channel id selects which binding is built, and the cast narrows the general
    // result to this type.
    return (FragmentChannelBinding)bind(component, view, R.layout.fragment_channel);
  }
}
