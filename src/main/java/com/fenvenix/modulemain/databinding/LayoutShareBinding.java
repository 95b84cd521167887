/*
 * Gives typed access to the ten views of R.layout.layout_share, two ConstraintLayout rows and
 * eight TextViews, with a ShareViewModel slot. The static inflate overloads end in inflateInternal
 * and the bind overloads end in ViewDataBinding.bind, both with R.layout.layout_share. A subclass
 * builds the instance, supplies the views and stores the viewModel.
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

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ShareViewModel;

/**
 * Abstract binding for R.layout.layout_share. It holds 10 views and one bindable ShareViewModel.
 */
public abstract class LayoutShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRow1;

  @NonNull
  public final ConstraintLayout clRow2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQzone;

  @NonNull
  public final TextView tvWb;

  @NonNull
  public final TextView tvWx;

  /**
   * Null until setViewModel stores a value; getViewModel reads it back unchanged.
   */
  @Bindable
  protected ShareViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRow1, ConstraintLayout clRow2, TextView tvCancel, TextView tvImg,
      TextView tvLink, TextView tvPyq, TextView tvQq, TextView tvQzone, TextView tvWb,
      TextView tvWx) {
    // Eight TextView parameters sit side by side, so a swapped argument still compiles. Each one
    // must match its field, for example tvCancel as the third view and tvWx as the last.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRow1 = clRow1;
    this.clRow2 = clRow2;
    this.tvCancel = tvCancel;
    this.tvImg = tvImg;
    this.tvLink = tvLink;
    this.tvPyq = tvPyq;
    this.tvQq = tvQq;
    this.tvQzone = tvQzone;
    this.tvWb = tvWb;
    this.tvWx = tvWx;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ShareViewModel viewModel);

  @Nullable
  public ShareViewModel getViewModel() {
    // Returns the stored reference itself, or null when none was set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; root itself may be null.
    return ViewDataBinding.<LayoutShareBinding>inflateInternal(inflater, R.layout.layout_share, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with DataBindingUtil.getDefaultComponent(), which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same call as the rooted overload, but with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutShareBinding>inflateInternal(inflater, R.layout.layout_share, null, false, component);
  }

  /**
   * The view must be the root of an layout_share layout.
   */
  public static LayoutShareBinding bind(@NonNull View view) {
    // Relies on the default component; a caller holding its own component must use the deprecated
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for R.layout.layout_share to this class.
    return (LayoutShareBinding)bind(component, view, R.layout.layout_share);
  }
}
