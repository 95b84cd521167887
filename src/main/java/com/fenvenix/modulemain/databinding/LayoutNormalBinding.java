/*
 * Declares the two text-view handles of the normal layout and its bindable NormalViewModel, with
 * static factories that inflate R.layout.layout_normal or bind a view already inflated from it.
 * All the factories go through the library with this layout id, so they return the concrete
 * binding. The handles are final and set once in the constructor; mViewModel changes through
 * setViewModel, which in the concrete binding triggers a rebind.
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
import com.fenvenix.modulemain.viewmodel.NormalViewModel;

/**
 * Abstract binding for R.layout.layout_normal. It holds 2 views and one bindable NormalViewModel.
 */
public abstract class LayoutNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  /**
   * Read by the concrete binding's executeBindings, which gets lv_content from it. Null leaves the
   * text unset.
   */
  @Bindable
  protected NormalViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCommit, TextView tvContent) {
    // The concrete binding passes 1 for _localFieldCount, which gives it one slot to observe
    // lv_content.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable NormalViewModel viewModel);

  @Nullable
  public NormalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. root is the parent when attachToRoot is true.
    return ViewDataBinding.<LayoutNormalBinding>inflateInternal(inflater, R.layout.layout_normal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNormalBinding>inflateInternal(inflater, R.layout.layout_normal, null, false, component);
  }

  /**
   * The view must be the root of an layout_normal layout.
   */
  public static LayoutNormalBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout. No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is chosen by this layout id.
    return (LayoutNormalBinding)bind(component, view, R.layout.layout_normal);
  }
}
