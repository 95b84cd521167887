/*
 * Declares the binding type for R.layout.layout_sex_select: two radio buttons, a radio group, a
 * title and a commit text, plus a SexSelectViewModel slot. Callers get instances through the
 * static inflate and bind overloads, which resolve to inflateInternal or ViewDataBinding.bind with
 * this layout id. The subclass supplies the views to the constructor and stores the viewModel.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SexSelectViewModel;

/**
 * Abstract binding for R.layout.layout_sex_select. It holds 5 views and one bindable
 * SexSelectViewModel.
 */
public abstract class LayoutSexSelectBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SexSelectViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutSexSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbBoy, RadioButton rbGirl, RadioGroup rgSex, TextView tvCommit,
      TextView tvTitle) {
    // The two RadioButtons and the two TextViews share types, so swapping either pair of arguments
    // still compiles but binds the wrong view to a field; the order must stay rbBoy, rbGirl,
    // rgSex, tvCommit, tvTitle.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.rgSex = rgSex;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable SexSelectViewModel viewModel);

  @Nullable
  public SexSelectViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the component is passed through unchanged.
    return ViewDataBinding.<LayoutSexSelectBinding>inflateInternal(inflater, R.layout.layout_sex_select, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless inflate overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSexSelectBinding>inflateInternal(inflater, R.layout.layout_sex_select, null, false, component);
  }

  /**
   * The view must be the root of an layout_sex_select layout.
   */
  public static LayoutSexSelectBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which may be null, as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSexSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for R.layout.layout_sex_select is cast to this type.
    return (LayoutSexSelectBinding)bind(component, view, R.layout.layout_sex_select);
  }
}
