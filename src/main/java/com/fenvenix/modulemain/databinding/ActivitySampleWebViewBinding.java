/*
 * Declares the view fields, the bindable SampleWebViewModel and the factory methods for the
 * activity_sample_web_view layout; ActivitySampleWebViewBindingImpl supplies the rebinding.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated forms. Those inflate or bind the layout through ViewDataBinding and cast the result.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SampleWebViewModel;

/**
 * Abstract binding for R.layout.activity_sample_web_view. It holds 4 views and one bindable
 * SampleWebViewModel.
 */
public abstract class ActivitySampleWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * The FrameLayout found by R.id.second_layer; nothing in this binding puts content into it.
   */
  @NonNull
  public final FrameLayout secondLayer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setViewmodel and returned by getViewmodel; null before the
   * first set.
   */
  @Bindable
  protected SampleWebViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivitySampleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, FrameLayout secondLayer, TextView tvTitle) {
    // _localFieldCount is the number of observed slots: 1 in the Impl, for lv_title.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.secondLayer = secondLayer;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable SampleWebViewModel viewmodel);

  @Nullable
  public SampleWebViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySampleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree and the binding together from R.layout.activity_sample_web_view.
    return ViewDataBinding.<ActivitySampleWebViewBinding>inflateInternal(inflater, R.layout.activity_sample_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySampleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivitySampleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<ActivitySampleWebViewBinding>inflateInternal(inflater, R.layout.activity_sample_web_view, null, false, component);
  }

  /**
   * The view must be the root of an activity_sample_web_view layout.
   */
  public static ActivitySampleWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySampleWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for R.layout.activity_sample_web_view on the view and casts it to this
    // type.
    return (ActivitySampleWebViewBinding)bind(component, view, R.layout.activity_sample_web_view);
  }
}
