/*
 * Declares the match-success layout's view handles, which are two MotionLayouts, three Lottie
 * animation views, two frames and two images, plus its bindable MatchSuccessViewModel, with static
 * inflate and bind factories. The factories always pass R.layout.layout_match_success to the
 * library, so the binding returned is the concrete one for this layout. The handles are final and
 * set once in the constructor; only mViewModel changes later.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.MatchSuccessViewModel;

/**
 * Abstract binding for R.layout.layout_match_success. It holds 9 views and one bindable
 * MatchSuccessViewModel.
 */
public abstract class LayoutMatchSuccessBinding extends ViewDataBinding {
  /**
   * An inner MotionLayout. It is distinct from layoutBg, which the concrete binding fills from
   * slot 0, the root.
   */
  @NonNull
  public final MotionLayout clRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavLeft;

  @NonNull
  public final LottieAnimationView lavMatch;

  @NonNull
  public final LottieAnimationView lavRight;

  /**
   * Filled from slot 0, so this field is the layout's root view.
   */
  @NonNull
  public final MotionLayout layoutBg;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @Bindable
  protected MatchSuccessViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutMatchSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MotionLayout clRoot, ImageView ivAvatar, ImageView ivClose, LottieAnimationView lavLeft,
      LottieAnimationView lavMatch, LottieAnimationView lavRight, MotionLayout layoutBg,
      FrameLayout layoutLeft, FrameLayout layoutRight) {
    // _localFieldCount is 0, because the concrete binding observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.lavLeft = lavLeft;
    this.lavMatch = lavMatch;
    this.lavRight = lavRight;
    this.layoutBg = layoutBg;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MatchSuccessViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public MatchSuccessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_match_success and returns its binding. root is the parent when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutMatchSuccessBinding>inflateInternal(inflater, R.layout.layout_match_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMatchSuccessBinding>inflateInternal(inflater, R.layout.layout_match_success, null, false, component);
  }

  /**
   * The view must be the root of an layout_match_success layout.
   */
  public static LayoutMatchSuccessBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated from this layout. No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMatchSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding registered for this layout id.
    return (LayoutMatchSuccessBinding)bind(component, view, R.layout.layout_match_success);
  }
}
