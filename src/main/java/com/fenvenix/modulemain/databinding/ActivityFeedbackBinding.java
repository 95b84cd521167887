/*
 * Each static factory ends in ViewDataBinding.inflateInternal or bind with the activity_feedback
 * layout id, and the overloads without a component pass DataBindingUtil's default one. The six
 * final view fields are set once by the subclass constructor. mViewmodel is written only through
 * the abstract setViewmodel implemented by ActivityFeedbackBindingImpl, so getViewmodel gives null
 * until a viewmodel is set.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.FeedbackViewModel;

/**
 * Abstract binding for R.layout.activity_feedback. It holds 6 views and one bindable
 * FeedbackViewModel.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * These six references are fixed for the binding's life; the subclass passes in the views it
   * found by id.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FeedbackViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etContact, EditText etContent, ImageView ivBack,
      TextView tvCommit, TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
    // its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable FeedbackViewModel viewmodel);

  @Nullable
  public FeedbackViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single inflateInternal call behind both overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit
    // generic argument.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the deprecated overload with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * The view must be the root of an activity_feedback layout.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this view using the layout id, and the cast narrows the
    // returned ViewDataBinding to this class.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
