/*
 * Gives typed access to the three views of layout_question, including its clRoot container, and
 * holds the QuestionViewModel slot. The subclass passes the views in through the constructor and
 * implements setViewModel. The static inflate and bind overloads all resolve
 * R.layout.layout_question through ViewDataBinding.inflateInternal or DataBindingUtil's bind, with
 * the default component unless a deprecated overload is given one. getViewModel only reflects what
 * was last set and drives no view.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.QuestionViewModel;

/**
 * Abstract binding for R.layout.layout_question. It holds 3 views and one bindable
 * QuestionViewModel.
 */
public abstract class LayoutQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvQuestionTip;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; the concrete binding uses
   * it for nothing else.
   */
  @Bindable
  protected QuestionViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivClose, TextView tvQuestionTip) {
    // The subclass passes a field count of 0, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.tvQuestionTip = tvQuestionTip;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    // Null until a viewModel is set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQuestionBinding>inflateInternal(inflater, R.layout.layout_question, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless overload, so the returned root must still be added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQuestionBinding>inflateInternal(inflater, R.layout.layout_question, null, false, component);
  }

  /**
   * The view must be the root of an layout_question layout.
   */
  public static LayoutQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding DataBindingUtil returns to this layout's type.
    return (LayoutQuestionBinding)bind(component, view, R.layout.layout_question);
  }
}
