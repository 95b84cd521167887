/*
 * Gives callers typed handles to the follow-list screen's views and a slot for its
 * FollowViewModel, while the binding work lives in a subclass. An instance comes from one of the
 * inflate overloads, which build the view tree from the layout, or from bind, which wraps a tree
 * that already exists. The shorter overloads all pass DataBindingUtil's default component on to
 * the longer ones. The view fields are fixed once in the constructor; only mViewmodel changes
 * afterwards, through the subclass's setViewmodel.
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
import com.fenvenix.modulemain.viewmodel.FollowViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.activity_follow_list. It holds 5 views and one bindable
 * FollowViewModel.
 */
public abstract class ActivityFollowListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final SmartRefreshLayout srlFollow;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FollowViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, RecyclerView rvFollow,
      SmartRefreshLayout srlFollow, TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1,
    // which is used for the title LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvFollow = rvFollow;
    this.srlFollow = srlFollow;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable FollowViewModel viewmodel);

  @Nullable
  public FollowViewModel getViewmodel() {
    // Returns whatever was last passed to setViewmodel, null included.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type. The binding returned is the one registered
    // for this layout id.
    return ViewDataBinding.<ActivityFollowListBinding>inflateInternal(inflater, R.layout.activity_follow_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowListBinding>inflateInternal(inflater, R.layout.activity_follow_list, null, false, component);
  }

  /**
   * The view must be the root of an activity_follow_list layout.
   */
  public static ActivityFollowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup pick the binding class for activity_follow_list. The cast
    // succeeds only for a view of that layout.
    return (ActivityFollowListBinding)bind(component, view, R.layout.activity_follow_list);
  }
}
