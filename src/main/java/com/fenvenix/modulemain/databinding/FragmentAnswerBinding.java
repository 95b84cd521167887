/*
 * Gives typed access to the list and refresh container of the fragment_answer layout: a
 * RecyclerView and a SmartRefreshLayout. It also holds one bindable AnswerListViewModel. The
 * inflate overloads go through ViewDataBinding.inflateInternal with R.layout.fragment_answer, and
 * the bind overloads go through ViewDataBinding.bind with the same id, returning the concrete
 * subclass as this type. Only mViewModel changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.AnswerListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_answer. It holds 2 views and one bindable
 * AnswerListViewModel.
 */
public abstract class FragmentAnswerBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the list view this binding was
   * built with.
   */
  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final SmartRefreshLayout srlAnswer;

  /**
   * Written only by the subclass setter, so it is null until a view model is set.
   */
  @Bindable
  protected AnswerListViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected FragmentAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAnswer, SmartRefreshLayout srlAnswer) {
    // The superclass is built before the fields are set; the concrete subclass passes 0 observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnswer = rvAnswer;
    this.srlAnswer = srlAnswer;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AnswerListViewModel viewModel);

  @Nullable
  public AnswerListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the inflating overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the new view to root. The explicit type argument returns
    // FragmentAnswerBinding directly.
    return ViewDataBinding.<FragmentAnswerBinding>inflateInternal(inflater, R.layout.fragment_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnswerBinding>inflateInternal(inflater, R.layout.fragment_answer, null, false, component);
  }

  /**
   * The view must be the root of an fragment_answer layout.
   */
  public static FragmentAnswerBinding bind(@NonNull View view) {
    // Adds the default component and delegates to the lookup overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_answer id selects the binding to build, and the cast narrows the general
    // result.
    return (FragmentAnswerBinding)bind(component, view, R.layout.fragment_answer);
  }
}
