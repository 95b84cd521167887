/*
 * Holds the thirteen views of fragment_match as public final fields, along with the bindable
 * viewModel and static factories that build the binding. The factories without a component use
 * DataBindingUtil's default and forward to the deprecated overloads, which inflate or bind by
 * R.layout.fragment_match. The subclass passes the looked-up views into the protected constructor,
 * which only assigns them. Each field's type must match the widget class its id has in the layout,
 * since the subclass casts to it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.MatchFragmentViewModel;
import com.fenvenix.modulemain.views.FlashAvatarView;

/**
 * Abstract binding for R.layout.fragment_match. It holds 13 views and one bindable
 * MatchFragmentViewModel.
 */
public abstract class FragmentMatchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FlashAvatarView favAvatar;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Unlike the other iv fields, ivCenter is a LottieAnimationView, and ivFront and matchRed are
   * plain View.
   */
  @NonNull
  public final LottieAnimationView ivCenter;

  @NonNull
  public final View ivFront;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View matchRed;

  @NonNull
  public final TextView tvOpenbox;

  /**
   * The subclass's setViewModel writes this field and announces it through BR.viewModel.
   */
  @Bindable
  protected MatchFragmentViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clSwitch, ConstraintLayout clTop,
      FlashAvatarView favAvatar, ImageView ivAvatar, LottieAnimationView ivCenter, View ivFront,
      ImageView ivInvite, ImageView ivLeft, ImageView ivRed, ImageView ivRight, View matchRed,
      TextView tvOpenbox) {
    // _localFieldCount is how many observable fields the subclass can register; the match subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clSwitch = clSwitch;
    this.clTop = clTop;
    this.favAvatar = favAvatar;
    this.ivAvatar = ivAvatar;
    this.ivCenter = ivCenter;
    this.ivFront = ivFront;
    this.ivInvite = ivInvite;
    this.ivLeft = ivLeft;
    this.ivRed = ivRed;
    this.ivRight = ivRight;
    this.matchRed = matchRed;
    this.tvOpenbox = tvOpenbox;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MatchFragmentViewModel viewModel);

  /**
   * Null until setViewModel is called, and null again if null is passed.
   */
  @Nullable
  public MatchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_match and returns it typed as FragmentMatchBinding. With attachToRoot true
    // the view is added to root.
    return ViewDataBinding.<FragmentMatchBinding>inflateInternal(inflater, R.layout.fragment_match, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no root and no attachment, using the default component.
   */
  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMatchBinding>inflateInternal(inflater, R.layout.fragment_match, null, false, component);
  }

  /**
   * The view must be the root of an fragment_match layout.
   */
  public static FragmentMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding for the layout id. The cast relies on view being the root of
    // fragment_match.
    return (FragmentMatchBinding)bind(component, view, R.layout.fragment_match);
  }
}
