/*
 * Holds typed references to the views of the activity_person_info layout and to the
 * PersonInfoViewModel variable, so callers reach both through one object. Every static inflate and
 * bind overload passes this layout's id to ViewDataBinding. ViewDataBinding inflates the layout or
 * attaches to an existing view, and returns a concrete subclass that fills the final view fields
 * through the protected constructor. Only setViewmodel is abstract, so the subclass decides how a
 * new view model marks bindings dirty and schedules a rebind. getViewmodel just reads the stored
 * field.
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
import com.fenvenix.modulemain.viewmodel.PersonInfoViewModel;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final View appBangs;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView hometownTv;

  @NonNull
  public final TextView hometownValue;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvGreetDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleGender;

  @Bindable
  protected PersonInfoViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. Each
   * view argument is stored unchanged in the final field of the same name, so the subclass must
   * pass them in exactly this order.
   */
  protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBangs, TextView birthdayTv, TextView birthdayValue, ConstraintLayout clTitle,
      TextView hometownTv, TextView hometownValue, ImageView ivAvator, ImageView ivBack,
      TextView locationTv, TextView locationValue, TextView textView3, TextView textView5,
      TextView textView9, TextView tvCommit, TextView tvGender, TextView tvGreet,
      TextView tvGreetDesc, TextView tvName, TextView tvTitle, TextView tvTitleGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBangs = appBangs;
    this.birthdayTv = birthdayTv;
    this.birthdayValue = birthdayValue;
    this.clTitle = clTitle;
    this.hometownTv = hometownTv;
    this.hometownValue = hometownValue;
    this.ivAvator = ivAvator;
    this.ivBack = ivBack;
    this.locationTv = locationTv;
    this.locationValue = locationValue;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.tvCommit = tvCommit;
    this.tvGender = tvGender;
    this.tvGreet = tvGreet;
    this.tvGreetDesc = tvGreetDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTitleGender = tvTitleGender;
  }

  public abstract void setViewmodel(@Nullable PersonInfoViewModel viewmodel);

  @Nullable
  public PersonInfoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this gives the same result as calling the
    // four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding tied to the inflated views.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root view without a parent, so the caller must add
    // it to a view hierarchy itself.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_person_info layout.
    return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
  }
}
