/*
 * Declares the six public view handles and the viewmodel slot of the activity_login_code layout,
 * and the static factories that create a binding for it or attach one. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login_code. The library builds
 * the concrete subclass, which hands the looked-up views to the protected constructor. The views
 * stay fixed after construction, while the viewmodel can be replaced at any time through
 * setViewmodel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.LoginCodeViewModel;

/**
 * Abstract binding for R.layout.activity_login_code. It holds six views and one bindable
 * LoginCodeViewModel.
 */
public abstract class ActivityLoginCodeBinding extends ViewDataBinding {
  /**
   * Bound both ways: the subclass sets its text from lv_code and copies user edits back.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass reads this both in executeBindings and in its text-change listener, which pushes
   * edits of etCode into the viewmodel's lv_code.
   */
  @Bindable
  protected LoginCodeViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, ImageView ivBack, TextView tvLogin,
      TextView tvPhone, TextView tvResend, TextView tvTitle) {
    // The subclass passes 1 here for its one observed field, lv_code.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the viewmodel and rebinds. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable LoginCodeViewModel viewmodel);

  /**
   * Returns the field as stored, or null if none was set.
   */
  @Nullable
  public LoginCodeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the three-argument overload forwards here with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginCodeBinding>inflateInternal(inflater, R.layout.activity_login_code, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating with no parent and the default component.
   */
  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginCodeBinding>inflateInternal(inflater, R.layout.activity_login_code, null, false, component);
  }

  /**
   * The view must be the root of an activity_login_code layout.
   */
  public static ActivityLoginCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form exposing the component; the one-argument bind passes the default one.
   */
  @Deprecated
  public static ActivityLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginCodeBinding)bind(component, view, R.layout.activity_login_code);
  }
}
