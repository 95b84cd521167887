/*
 * Declares the binding for R.layout.layout_share_image, which exposes a single ShareView and a
 * ShareImageViewModel slot. Instances come from the static inflate and bind overloads, which
 * forward to inflateInternal or ViewDataBinding.bind with this layout id. When no component is
 * given, they supply DataBindingUtil.getDefaultComponent(). A subclass stores the viewModel.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ShareImageViewModel;
import com.fenvenix.modulemain.views.ShareView;

/**
 * Abstract binding for R.layout.layout_share_image. It holds one view and one bindable
 * ShareImageViewModel.
 */
public abstract class LayoutShareImageBinding extends ViewDataBinding {
  @NonNull
  public final ShareView svShare;

  /**
   * Holds the last viewModel given to setViewModel and stays null until then.
   */
  @Bindable
  protected ShareImageViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShareView svShare) {
    super(_bindingComponent, _root, _localFieldCount);
    // svShare is the only view field, so the constructor takes just one view after the base
    // arguments.
    this.svShare = svShare;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ShareImageViewModel viewModel);

  @Nullable
  public ShareImageViewModel getViewModel() {
    // No copy is made; the caller gets the same object the setter stored.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call, which inflates R.layout.layout_share_image and returns
    // its binding typed as LayoutShareImageBinding.
    return ViewDataBinding.<LayoutShareImageBinding>inflateInternal(inflater, R.layout.layout_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Identical to the rooted call, except that root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutShareImageBinding>inflateInternal(inflater, R.layout.layout_share_image, null, false, component);
  }

  /**
   * The view must be the root of an layout_share_image layout.
   */
  public static LayoutShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here, passing the component and R.layout.layout_share_image to
    // ViewDataBinding.bind.
    return (LayoutShareImageBinding)bind(component, view, R.layout.layout_share_image);
  }
}
