/*
 * All static factories reach ViewDataBinding.inflateInternal or bind with the activity_change_name
 * layout id, and the overloads without a component supply DataBindingUtil's default one. The final
 * view fields are set once by the subclass constructor. mViewmodel changes only through the
 * abstract setViewmodel that ActivityChangeNameBindingImpl implements, so getViewmodel yields null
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
import com.fenvenix.modulemain.viewmodel.ChangeNameViewModel;

/**
 * Abstract binding for R.layout.activity_change_name. It holds 5 views and one bindable
 * ChangeNameViewModel.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
  /**
   * These five references never change after construction; the subclass hands in the views it
   * found by id.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChangeNameViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etName, ImageView ivBack, TextView tvCommit,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
    // its one LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChangeNameViewModel viewmodel);

  @Nullable
  public ChangeNameViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps one inflateInternal call behind both overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit
    // generic argument.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, null, false, component);
  }

  /**
   * The view must be the root of an activity_change_name layout.
   */
  public static ActivityChangeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the binding for this view by layout id, and the cast narrows the returned
    // ViewDataBinding to this class.
    return (ActivityChangeNameBinding)bind(component, view, R.layout.activity_change_name);
  }
}
