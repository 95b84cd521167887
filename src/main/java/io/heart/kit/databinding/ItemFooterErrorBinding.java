/*
 * Declares the binding type for the item_footer_error layout. It holds a FoodModel item and
 * provides static factories that either inflate that layout or wrap a view that is already
 * inflated. The overloads without a component argument fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding. The concrete subclass implements setItem.
 */
package io.heart.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.R;
import io.heart.kit.uikits.rv.FoodModel;

public abstract class ItemFooterErrorBinding extends ViewDataBinding {
  /**
   * Holds the item stored by the subclass's setItem and returned by getItem; it is null until set.
   */
  @Bindable
  protected FoodModel mItem;

  protected ItemFooterErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding implements this; getItem reads back whatever it stores in mItem.
   */
  public abstract void setItem(@Nullable FoodModel item);

  @Nullable
  public FoodModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // left unattached.
    return ViewDataBinding.<ItemFooterErrorBinding>inflateInternal(inflater, R.layout.item_footer_error, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached, with no parent-derived
    // layout parameters.
    return ViewDataBinding.<ItemFooterErrorBinding>inflateInternal(inflater, R.layout.item_footer_error, null, false, component);
  }

  public static ItemFooterErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps view through the component against item_footer_error and casts the resulting binding to
    // this type.
    return (ItemFooterErrorBinding)bind(component, view, R.layout.item_footer_error);
  }
}
