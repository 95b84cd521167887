/*
 * Every static factory funnels into ViewDataBinding.inflateInternal or bind with the
 * activity_change_desc layout id, and the overloads without a component fill in DataBindingUtil's
 * default one. The view fields are final and set once by the subclass constructor. mViewmodel is
 * written only through the abstract setViewmodel that ActivityChangeDescBindingImpl supplies, so
 * getViewmodel returns null before any set.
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
import com.fenvenix.modulemain.viewmodel.ChangeDescViewModel;

/**
 * Abstract binding for R.layout.activity_change_desc. It holds 5 views and one bindable
 * ChangeDescViewModel.
 */
public abstract class ActivityChangeDescBinding extends ViewDataBinding {
  /**
   * These five references are fixed for the binding's life; the subclass passes in the views it
   * found by id.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChangeDescViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityChangeDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etDesc, ImageView ivBack, TextView tvCommit,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
    // its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etDesc = etDesc;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChangeDescViewModel viewmodel);

  @Nullable
  public ChangeDescViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single inflateInternal call behind both overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit
    // generic argument.
    return ViewDataBinding.<ActivityChangeDescBinding>inflateInternal(inflater, R.layout.activity_change_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the deprecated overload with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeDescBinding>inflateInternal(inflater, R.layout.activity_change_desc, null, false, component);
  }

  /**
   * The view must be the root of an activity_change_desc layout.
   */
  public static ActivityChangeDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeDescBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this view using the layout id, and the cast narrows the
    // returned ViewDataBinding to this class.
    return (ActivityChangeDescBinding)bind(component, view, R.layout.activity_change_desc);
  }
}
