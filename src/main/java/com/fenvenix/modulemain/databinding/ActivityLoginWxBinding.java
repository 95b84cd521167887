/*
 * Declares the typed handle for the activity_login_wx layout. It holds nine final view references
 * and the LoginWXViewModel variable, plus static factories that either inflate the layout or wrap
 * a view that is already inflated. Every factory goes through the ViewDataBinding base, which
 * creates the concrete subclass and passes the looked-up views into the protected constructor.
 * Callers inflate or bind first and then call setViewmodel; getViewmodel reads back the shared
 * mViewmodel field that the subclass writes.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.LoginWXViewModel;

/**
 * Abstract binding for R.layout.activity_login_wx. It holds nine views and one bindable
 * LoginWXViewModel.
 */
public abstract class ActivityLoginWxBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LoginWXViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityLoginWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivAvatar, ImageView ivBack,
      RadioButton rbBoy, RadioButton rbGirl, RadioGroup rgGender,
      TextView tvLocation, TextView tvSave, TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1
    // because it watches one LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.rgGender = rgGender;
    this.tvLocation = tvLocation;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the viewmodel and rebinds. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable LoginWXViewModel viewmodel);

  @Nullable
  public LoginWXViewModel getViewmodel() {
    // Returns whatever was stored last, which can be null. Reading it never starts a rebind.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component source differs from the overload below, which does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login_wx under the given root and component and
    // returns the binding already cast to this type.
    return ViewDataBinding.<ActivityLoginWxBinding>inflateInternal(inflater, R.layout.activity_login_wx, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the component overload, which passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginWxBinding>inflateInternal(inflater, R.layout.activity_login_wx, null, false, component);
  }

  /**
   * The view must be the root of an activity_login_wx layout.
   */
  public static ActivityLoginWxBinding bind(@NonNull View view) {
    // Fills in the default component, as the parameterless inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a ViewDataBinding, so the cast narrows
    // it to this type.
    return (ActivityLoginWxBinding)bind(component, view, R.layout.activity_login_wx);
  }
}
