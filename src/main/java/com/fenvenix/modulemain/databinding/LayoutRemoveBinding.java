/*
 * Declares the typed view fields and the viewModel slot for R.layout.layout_remove, along with the
 * static factories that create a binding for it. Every inflate overload funnels into
 * inflateInternal with this layout id, and both bind overloads funnel into ViewDataBinding.bind.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(), which may be null.
 * Views are fixed at construction, and only the viewModel can change afterwards.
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
import com.fenvenix.modulemain.viewmodel.RemoveViewModel;

/**
 * Abstract binding for R.layout.layout_remove. It holds 4 views and one bindable RemoveViewModel.
 */
public abstract class LayoutRemoveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass setter writes this field and getViewModel reads it; it is null until a viewModel
   * is set.
   */
  @Bindable
  protected RemoveViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, TextView tvCancle, TextView tvCommit, TextView tvContent) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // LayoutRemoveBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.tvCancle = tvCancle;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable RemoveViewModel viewModel);

  @Nullable
  public RemoveViewModel getViewModel() {
    // Returns the stored reference directly, with no check; a binding that was never given a
    // viewModel returns null.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that take a root end here; when attachToRoot is true, the inflated view
    // is added to root.
    return ViewDataBinding.<LayoutRemoveBinding>inflateInternal(inflater, R.layout.layout_remove, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoveBinding>inflateInternal(inflater, R.layout.layout_remove, null, false, component);
  }

  /**
   * The view must be the root of an layout_remove layout.
   */
  public static LayoutRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.layout_remove to this type.
    return (LayoutRemoveBinding)bind(component, view, R.layout.layout_remove);
  }
}
