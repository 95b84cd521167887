/*
 * Exposes the five views of the dialog_private layout as final fields and holds the
 * PrivateViewModel variable used with it. Callers get an instance in one of two ways: the static
 * inflate overloads inflate the layout and build the binding, and bind wraps a view already
 * inflated from that layout. Overloads without a component pass DataBindingUtil's default one.
 * DialogPrivateBindingImpl supplies the view references to the constructor and implements
 * setViewModel.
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
import com.fenvenix.modulemain.viewmodel.PrivateViewModel;

public abstract class DialogPrivateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setViewModel stores a view model, so callers of getViewModel must handle
   * null.
   */
  @Bindable
  protected PrivateViewModel mViewModel;

  /**
   * Stores the view references found in the inflated layout. _localFieldCount tells the base class
   * how many observable fields this binding tracks.
   */
  protected DialogPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProfile, TextView tvCancle, TextView tvCommit, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProfile = clProfile;
    this.tvCancle = tvCancle;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PrivateViewModel viewModel);

  @Nullable
  public PrivateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
    // layout parameters, and the returned binding's root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_private, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateBinding>inflateInternal(inflater, R.layout.dialog_private, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout's root therefore gets no parent layout parameters until
    // the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_private, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateBinding>inflateInternal(inflater, R.layout.dialog_private, null, false, component);
  }

  public static DialogPrivateBinding bind(@NonNull View view) {
    // The view passed in should be the root of a layout inflated from R.layout.dialog_private.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding for this view and layout id. The cast assumes the
    // result belongs to dialog_private.
    return (DialogPrivateBinding)bind(component, view, R.layout.dialog_private);
  }
}
