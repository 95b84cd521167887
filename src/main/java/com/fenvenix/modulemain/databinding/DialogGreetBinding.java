/*
 * Gives typed access to the nine views of the dialog_greet layout and holds one bindable
 * GreetViewModel. Static factories either inflate that layout or bind a root that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_greet, and every bind overload ends in ViewDataBinding.bind with the same id, so
 * the object returned is the concrete subclass cast back to this type. The view fields are set
 * once in the constructor and never change; only mViewModel changes, through the subclass setter.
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
import com.fenvenix.modulemain.viewmodel.GreetViewModel;

/**
 * Abstract binding for R.layout.dialog_greet. It holds 9 views and one bindable GreetViewModel.
 */
public abstract class DialogGreetBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is final and assigned once in the constructor, so a binding
   * always refers to the views it was built with.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  /**
   * Only the subclass setter writes this field, so it stays null until a view model is set.
   */
  @Bindable
  protected GreetViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected DialogGreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivClose, ImageView ivPlay, ImageView ivWave, TextView tvName,
      TextView tvPlay, TextView tvReset, TextView tvSend, TextView tvTime) {
    // The superclass must be built before any field is assigned; _localFieldCount is how many
    // observable fields it tracks, and the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.ivWave = ivWave;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvReset = tvReset;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable GreetViewModel viewModel);

  @Nullable
  public GreetViewModel getViewModel() {
    // Returns the stored reference as it is, including null.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands off to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new view is added to root. The explicit type argument lets the
    // generic result come back as DialogGreetBinding without a cast.
    return ViewDataBinding.<DialogGreetBinding>inflateInternal(inflater, R.layout.dialog_greet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and hands off to the two-argument overload, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGreetBinding>inflateInternal(inflater, R.layout.dialog_greet, null, false, component);
  }

  /**
   * The view must be the root of an dialog_greet layout.
   */
  public static DialogGreetBinding bind(@NonNull View view) {
    // Adds the default component and hands off to the overload that performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGreetBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so that the dialog_greet binding is the one looked up, then narrows
    // the general ViewDataBinding result to this type.
    return (DialogGreetBinding)bind(component, view, R.layout.dialog_greet);
  }
}
