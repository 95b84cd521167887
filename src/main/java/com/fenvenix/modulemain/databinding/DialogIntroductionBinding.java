/*
 * Gives typed access to the title, content and commit text views of the dialog_introduction layout
 * and holds one bindable IntroductionViewModel. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_introduction, and the bind overloads reach
 * ViewDataBinding.bind with the same id, returning the concrete subclass as this type. The views
 * are fixed at construction; only mViewModel changes, through the subclass setter.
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
import com.fenvenix.modulemain.viewmodel.IntroductionViewModel;

/**
 * Abstract binding for R.layout.dialog_introduction. It holds 3 views and one bindable
 * IntroductionViewModel.
 */
public abstract class DialogIntroductionBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, like the other two view fields.
   */
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass setter writes this field, so it is null until a view model is set.
   */
  @Bindable
  protected IntroductionViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected DialogIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCommit, TextView tvContent, TextView tvTitle) {
    // The superclass is built first; _localFieldCount is the number of observable fields it
    // tracks, and the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable IntroductionViewModel viewModel);

  @Nullable
  public IntroductionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The type argument makes the
    // result DialogIntroductionBinding without a cast.
    return ViewDataBinding.<DialogIntroductionBinding>inflateInternal(inflater, R.layout.dialog_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and forwards to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIntroductionBinding>inflateInternal(inflater, R.layout.dialog_introduction, null, false, component);
  }

  /**
   * The view must be the root of an dialog_introduction layout.
   */
  public static DialogIntroductionBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the overload that performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the dialog_introduction binding, and the cast narrows the general
    // result to this type.
    return (DialogIntroductionBinding)bind(component, view, R.layout.dialog_introduction);
  }
}
