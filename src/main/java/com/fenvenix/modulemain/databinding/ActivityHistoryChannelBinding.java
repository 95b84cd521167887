/*
 * Gives callers typed handles to the history-channel screen's views, including a
 * SwipeRefreshLayout around a RecyclerView, plus a slot for its HistoryChannelViewModel. The
 * binding work lives in a subclass. Callers get an instance from inflate, which builds the view
 * tree, or from bind, which wraps a tree that already exists. The shorter overloads all forward
 * DataBindingUtil's default component to the longer ones. The view fields never change after
 * construction; only mViewmodel does, via setViewmodel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.HistoryChannelViewModel;

/**
 * Abstract binding for R.layout.activity_history_channel. It holds 5 views and one bindable
 * HistoryChannelViewModel.
 */
public abstract class ActivityHistoryChannelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvJoined;

  @NonNull
  public final SwipeRefreshLayout srfChannel;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HistoryChannelViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityHistoryChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, RecyclerView rvJoined,
      SwipeRefreshLayout srfChannel, TextView tvTitle) {
    // The subclass passes 1 here, giving the base class one observed-field slot, which is used for
    // lv_title.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvJoined = rvJoined;
    this.srfChannel = srfChannel;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable HistoryChannelViewModel viewmodel);

  @Nullable
  public HistoryChannelViewModel getViewmodel() {
    // Returns the last viewmodel passed to setViewmodel, null included.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityHistoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type. inflateInternal hands back the binding
    // registered for R.layout.activity_history_channel.
    return ViewDataBinding.<ActivityHistoryChannelBinding>inflateInternal(inflater, R.layout.activity_history_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryChannelBinding>inflateInternal(inflater, R.layout.activity_history_channel, null, false, component);
  }

  /**
   * The view must be the root of an activity_history_channel layout.
   */
  public static ActivityHistoryChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the lookup creates. The cast succeeds only when the
    // view came from activity_history_channel.
    return (ActivityHistoryChannelBinding)bind(component, view, R.layout.activity_history_channel);
  }
}
