/*
 * Holds typed references to the seven identified views of activity_publish, including the etName
 * input, and to the PublishViewModel variable. Every inflate and bind overload passes this
 * layout's id to ViewDataBinding. ViewDataBinding returns a concrete subclass that fills the final
 * fields through the protected constructor and implements setViewmodel to schedule rebinding.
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
import com.fenvenix.modulemain.viewmodel.PublishViewModel;

public abstract class ActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final View appBangs;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view model last given to setViewmodel, null until one is set; getViewmodel returns it
   * unchanged.
   */
  @Bindable
  protected PublishViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. Each view argument
   * goes unchanged into the final field of the same name, so the order of arguments matters.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBangs, ConstraintLayout clTitle, EditText etName, ImageView ivBack, TextView tvCommit,
      TextView tvLimit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBangs = appBangs;
    this.clTitle = clTitle;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvLimit = tvLimit;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable PublishViewModel viewmodel);

  @Nullable
  public PublishViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which gives the same result as calling the
    // four-argument overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is attached to root only when attachToRoot is true; otherwise root, if
    // given, serves only as the parent during inflation.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root view detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
  }

  public static ActivityPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_publish layout.
    return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
  }
}
