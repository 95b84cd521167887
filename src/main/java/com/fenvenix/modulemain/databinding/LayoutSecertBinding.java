/*
 * Holds the two TextViews and the viewModel of R.layout.layout_secert and supplies the inflate and
 * bind factories that produce it. Factories without a component argument forward to the ones with
 * one, passing DataBindingUtil.getDefaultComponent(). Those in turn call inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_secert, and the concrete subclass does the view
 * lookup.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SecertViewModel;

/**
 * Abstract binding for R.layout.layout_secert. It holds 2 views and one bindable SecertViewModel.
 */
public abstract class LayoutSecertBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  /**
   * Stays null until setViewModel is called; getViewModel hands back whatever was last stored.
   */
  @Bindable
  protected SecertViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutSecertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCommit, TextView tvContent) {
    // The base class is set up before the views are stored, so the final view fields are assigned
    // once, right here, and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable SecertViewModel viewModel);

  @Nullable
  public SecertViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutSecertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSecertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root view is added to root; either way, the binding's fields
    // point to the inflated views.
    return ViewDataBinding.<LayoutSecertBinding>inflateInternal(inflater, R.layout.layout_secert, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSecertBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutSecertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSecertBinding>inflateInternal(inflater, R.layout.layout_secert, null, false, component);
  }

  /**
   * The view must be the root of an layout_secert layout.
   */
  public static LayoutSecertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSecertBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards the component and layout id to ViewDataBinding.bind and casts the result to this
    // type.
    return (LayoutSecertBinding)bind(component, view, R.layout.layout_secert);
  }
}
