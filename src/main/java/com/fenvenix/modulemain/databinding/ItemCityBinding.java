/*
 * Gives typed access to the single cityName view of the item_city layout; there is no variable to
 * set. All inflate and bind overloads forward to the library with R.layout.item_city, and the
 * concrete subclass passes the looked-up view to the constructor.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;

/**
 * Abstract binding for R.layout.item_city. It holds one view and declares no variables.
 */
public abstract class ItemCityBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1 by the concrete subclass; the reference does not change
   * afterwards.
   */
  @NonNull
  public final TextView cityName;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityName) {
    // The parent receives the local field count first; the concrete subclass passes 0 because the
    // layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityName = cityName;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_city layout id.
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the component is passed on, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, null, false, component);
  }

  /**
   * The view must be the root of an item_city layout.
   */
  public static ItemCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_city.
    return (ItemCityBinding)bind(component, view, R.layout.item_city);
  }
}
