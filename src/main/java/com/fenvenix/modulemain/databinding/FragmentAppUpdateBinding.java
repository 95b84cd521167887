/*
 * Gives typed access to the four views of the fragment_app_update layout: a button, a close image,
 * content text and version text. It also holds one bindable AppUpdateViewModel. Inflation always
 * goes through ViewDataBinding.inflateInternal with R.layout.fragment_app_update, and binding an
 * existing root goes through ViewDataBinding.bind with that id. Either way, the result is the
 * concrete subclass returned as this type. The views are fixed once constructed, and only
 * mViewModel is replaced through the subclass setter.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.AppUpdateViewModel;

/**
 * Abstract binding for R.layout.fragment_app_update. It holds 4 views and one bindable
 * AppUpdateViewModel.
 */
public abstract class FragmentAppUpdateBinding extends ViewDataBinding {
  /**
   * Like the other three views, it is final and assigned only in the constructor.
   */
  @NonNull
  public final TextView updateDialogButton;

  @NonNull
  public final ImageView updateDialogClose;

  @NonNull
  public final TextView updateDialogContent;

  @NonNull
  public final TextView updateDialogVersion;

  /**
   * Only the subclass setter writes this field, so getViewModel returns null until one is set.
   */
  @Bindable
  protected AppUpdateViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView updateDialogButton, ImageView updateDialogClose, TextView updateDialogContent,
      TextView updateDialogVersion) {
    // The superclass must exist before any field is assigned; the concrete subclass reports 0
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.updateDialogButton = updateDialogButton;
    this.updateDialogClose = updateDialogClose;
    this.updateDialogContent = updateDialogContent;
    this.updateDialogVersion = updateDialogVersion;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AppUpdateViewModel viewModel);

  @Nullable
  public AppUpdateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view joins root. The type argument yields
    // FragmentAppUpdateBinding without a cast.
    return ViewDataBinding.<FragmentAppUpdateBinding>inflateInternal(inflater, R.layout.fragment_app_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and forwards to the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppUpdateBinding>inflateInternal(inflater, R.layout.fragment_app_update, null, false, component);
  }

  /**
   * The view must be the root of an fragment_app_update layout.
   */
  public static FragmentAppUpdateBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the lookup overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing fragment_app_update's id selects the right binding, and the cast narrows the general
    // ViewDataBinding result.
    return (FragmentAppUpdateBinding)bind(component, view, R.layout.fragment_app_update);
  }
}
