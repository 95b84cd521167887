/*
 * Gives typed access to the eight views of the layout_chanenl_label layout and to one
 * ChannelLabelViewModel variable, spelled Viewmodel in setViewmodel and getViewmodel. The static
 * inflate and bind overloads all forward to the library with R.layout.layout_chanenl_label. A
 * concrete subclass fills the final view fields through the constructor and implements
 * setViewmodel.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChannelLabelViewModel;

/**
 * Abstract binding for R.layout.layout_chanenl_label. It holds 8 views and one bindable
 * ChannelLabelViewModel.
 */
public abstract class LayoutChanenlLabelBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once in the constructor, so they keep pointing at the views
   * of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final RecyclerView rvFunny;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextView tvFunnyTitle;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvRefreshLocation;

  @NonNull
  public final TextView tvWorkTitle;

  /**
   * Bindable, so the subclass setter can notify observers of changes; stays null until
   * setViewmodel is called.
   */
  @Bindable
  protected ChannelLabelViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutChanenlLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLocation, RecyclerView rvFunny, RecyclerView rvWork, TextView tvFunnyTitle,
      TextView tvLocationName, TextView tvLocationTitle, TextView tvRefreshLocation,
      TextView tvWorkTitle) {
    // Base state is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.rvFunny = rvFunny;
    this.rvWork = rvWork;
    this.tvFunnyTitle = tvFunnyTitle;
    this.tvLocationName = tvLocationName;
    this.tvLocationTitle = tvLocationTitle;
    this.tvRefreshLocation = tvRefreshLocation;
    this.tvWorkTitle = tvWorkTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChannelLabelViewModel viewmodel);

  @Nullable
  public ChannelLabelViewModel getViewmodel() {
    // Returns the last stored model, possibly null.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutChanenlLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChanenlLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id, so the result is a binding for
    // layout_chanenl_label.
    return ViewDataBinding.<LayoutChanenlLabelBinding>inflateInternal(inflater, R.layout.layout_chanenl_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChanenlLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a component is forwarded, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutChanenlLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChanenlLabelBinding>inflateInternal(inflater, R.layout.layout_chanenl_label, null, false, component);
  }

  /**
   * The view must be the root of an layout_chanenl_label layout.
   */
  public static LayoutChanenlLabelBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChanenlLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of layout_chanenl_label.
    return (LayoutChanenlLabelBinding)bind(component, view, R.layout.layout_chanenl_label);
  }
}
