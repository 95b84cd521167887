/*
 * Gives typed access to the views of the fragment_near layout and to one NearFragmentViewModel
 * variable. Callers get an instance from a static inflate or bind method, and every one of them
 * ends in the library's inflateInternal or bind with R.layout.fragment_near. The concrete subclass
 * fills the final view fields through the constructor and implements setViewModel. The shorter
 * inflate overloads only add the default component before delegating, so all paths share one
 * layout id.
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
import com.fenvenix.modulemain.viewmodel.NearFragmentViewModel;
import com.fenvenix.modulemain.views.NearEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_near. It holds 10 views and one bindable
 * NearFragmentViewModel.
 */
public abstract class FragmentNearBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so its reference
   * stays valid for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView nearAvatar;

  @NonNull
  public final TextView nearNomore;

  @NonNull
  public final View nearRed;

  @NonNull
  public final TextView nearTitle;

  @NonNull
  public final NearEmptyView nullLayout;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RecyclerView rvNear;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SmartRefreshLayout smartNear;

  /**
   * Bindable, so notifyPropertyChanged with the viewModel id in the concrete setViewModel can
   * reach observers; getViewModel reads it back.
   */
  @Bindable
  protected NearFragmentViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ImageView nearAvatar, TextView nearNomore, View nearRed,
      TextView nearTitle, NearEmptyView nullLayout, TextView recommendTitle, RecyclerView rvNear,
      RecyclerView rvRecommend, SmartRefreshLayout smartNear) {
    // Base state is set up before the view fields; the local field count tells the parent how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.nearAvatar = nearAvatar;
    this.nearNomore = nearNomore;
    this.nearRed = nearRed;
    this.nearTitle = nearTitle;
    this.nullLayout = nullLayout;
    this.recommendTitle = recommendTitle;
    this.rvNear = rvNear;
    this.rvRecommend = rvRecommend;
    this.smartNear = smartNear;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable NearFragmentViewModel viewModel);

  @Nullable
  public NearFragmentViewModel getViewModel() {
    // Returns whatever was last stored, or null before any view model is set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, and the layout id is fixed, so the returned binding matches
    // fragment_near.
    return ViewDataBinding.<FragmentNearBinding>inflateInternal(inflater, R.layout.fragment_near, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes only the component, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNearBinding>inflateInternal(inflater, R.layout.fragment_near, null, false, component);
  }

  /**
   * The view must be the root of an fragment_near layout.
   */
  public static FragmentNearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding belongs to fragment_near, which holds when the view is
    // that layout's root.
    return (FragmentNearBinding)bind(component, view, R.layout.fragment_near);
  }
}
