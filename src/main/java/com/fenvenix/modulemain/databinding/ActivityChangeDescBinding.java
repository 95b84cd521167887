package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;

/**
 * Abstract binding for R.layout.activity_change_desc. The layout has no views with ids and declares
 * no variables.
 */
public abstract class ActivityChangeDescBinding extends ViewDataBinding {
  protected ActivityChangeDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeDescBinding>inflateInternal(inflater, R.layout.activity_change_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeDescBinding inflate(@NonNull LayoutInflater inflater) {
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
    return (ActivityChangeDescBinding)bind(component, view, R.layout.activity_change_desc);
  }
}
