/*
 * Gives typed access to the four views of layout_recorder_send, including tvCancle, tvCommit and
 * tvTitle, and holds the RecorderSendViewModel slot. A subclass provides the views through the
 * constructor and implements setViewModel. The static inflate and bind overloads resolve
 * R.layout.layout_recorder_send through ViewDataBinding.inflateInternal or DataBindingUtil's bind,
 * with the default component unless a deprecated overload receives one. Callers create the
 * binding, set the viewModel, then use the public fields; getViewModel only returns the stored
 * reference.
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
import com.fenvenix.modulemain.viewmodel.RecorderSendViewModel;

/**
 * Abstract binding for R.layout.layout_recorder_send. It holds 4 views and one bindable
 * RecorderSendViewModel.
 */
public abstract class LayoutRecorderSendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setViewModel; read back by getViewModel.
   */
  @Bindable
  protected RecorderSendViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutRecorderSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, TextView tvCancle, TextView tvCommit, TextView tvTitle) {
    // The superclass sizes its observed-field slots from _localFieldCount and keeps the root and
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.tvCancle = tvCancle;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable RecorderSendViewModel viewModel);

  @Nullable
  public RecorderSendViewModel getViewModel() {
    // Null before any viewModel is set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutRecorderSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecorderSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecorderSendBinding>inflateInternal(inflater, R.layout.layout_recorder_send, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecorderSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the null-root overload, so the tree has no parent until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutRecorderSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecorderSendBinding>inflateInternal(inflater, R.layout.layout_recorder_send, null, false, component);
  }

  /**
   * The view must be the root of an layout_recorder_send layout.
   */
  public static LayoutRecorderSendBinding bind(@NonNull View view) {
    // Same as the overload below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecorderSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result from DataBindingUtil's bind to this layout's binding type.
    return (LayoutRecorderSendBinding)bind(component, view, R.layout.layout_recorder_send);
  }
}
