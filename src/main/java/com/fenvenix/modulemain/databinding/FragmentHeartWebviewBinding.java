/*
 * Declares the public view fields and the viewModel slot for fragment_heart_webview, along with
 * static factories. Each inflate or bind overload without a component fetches DataBindingUtil's
 * default component. It then forwards to the deprecated overload that takes one, which calls into
 * ViewDataBinding with the layout id. The concrete subclass looks up the views and fills the final
 * fields through the protected constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.WebviewFragmentViewModel;

import io.heart.kit.origin.web.webview.ScrollChangeWebView;

/**
 * Abstract binding for R.layout.fragment_heart_webview. It holds 2 views and one bindable
 * WebviewFragmentViewModel.
 */
public abstract class FragmentHeartWebviewBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once, by the constructor.
   */
  @NonNull
  public final SwipeRefreshLayout heartRefresh;

  @NonNull
  public final ScrollChangeWebView heartWeb;

  @Bindable
  protected WebviewFragmentViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentHeartWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout heartRefresh, ScrollChangeWebView heartWeb) {
    // The local field count tells the base class how many observable fields a subclass may
    // register. The concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRefresh = heartRefresh;
    this.heartWeb = heartWeb;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable WebviewFragmentViewModel viewModel);

  /**
   * Returns whatever was last stored, which is null before any set.
   */
  @Nullable
  public WebviewFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentHeartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding cast to the generic type.
    // When attachToRoot is true the new view is added to root.
    return ViewDataBinding.<FragmentHeartWebviewBinding>inflateInternal(inflater, R.layout.fragment_heart_webview, root, attachToRoot, component);
  }

  /**
   * Takes no parent and goes through the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentHeartWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentHeartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartWebviewBinding>inflateInternal(inflater, R.layout.fragment_heart_webview, null, false, component);
  }

  /**
   * The view must be the root of an fragment_heart_webview layout.
   */
  public static FragmentHeartWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeartWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the given layout id. The cast relies on the view having been
    // inflated from fragment_heart_webview.
    return (FragmentHeartWebviewBinding)bind(component, view, R.layout.fragment_heart_webview);
  }
}
