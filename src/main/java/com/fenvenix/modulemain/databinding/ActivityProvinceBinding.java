/*
 * Holds typed references to the four identified views of activity_province and to the
 * ProvinceViewModel variable. Every static inflate and bind overload passes this layout's id to
 * ViewDataBinding, which returns a concrete subclass that fills the final view fields through the
 * protected constructor. setViewmodel is left abstract, so that subclass decides how a new view
 * model leads to a rebind.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ProvinceViewModel;

public abstract class ActivityProvinceBinding extends ViewDataBinding {
  @NonNull
  public final View appBangs;

  @NonNull
  public final ImageView provinceBack;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final SwipeRefreshLayout srfProvince;

  /**
   * The view model last given to setViewmodel, null until then; getViewmodel returns it as is.
   */
  @Bindable
  protected ProvinceViewModel mViewmodel;

  /**
   * Each view argument is stored unchanged in the final field of the same name, so the subclass
   * must pass them in this order.
   */
  protected ActivityProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBangs, ImageView provinceBack, RecyclerView rvProvince,
      SwipeRefreshLayout srfProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBangs = appBangs;
    this.provinceBack = provinceBack;
    this.rvProvince = rvProvince;
    this.srfProvince = srfProvince;
  }

  public abstract void setViewmodel(@Nullable ProvinceViewModel viewmodel);

  @Nullable
  public ProvinceViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back on DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProvinceBinding>inflateInternal(inflater, R.layout.activity_province, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated root view without a parent, so the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<ActivityProvinceBinding>inflateInternal(inflater, R.layout.activity_province, null, false, component);
  }

  public static ActivityProvinceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProvinceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_province layout.
    return (ActivityProvinceBinding)bind(component, view, R.layout.activity_province);
  }
}
