/*
 * Declares the binding type for the item_footer_no_more layout. It holds a FoodModel item and
 * provides static factories that inflate that layout or wrap an existing view. The overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass the layout id to ViewDataBinding. The concrete
 * subclass implements setItem.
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

public abstract class ItemFooterNoMoreBinding extends ViewDataBinding {
  /**
   * Item stored by the subclass's setItem and returned by getItem; it is null until set.
   */
  @Bindable
  protected FoodModel mItem;

  protected ItemFooterNoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding implements this; getItem returns whatever it stores in mItem.
   */
  public abstract void setItem(@Nullable FoodModel item);

  @Nullable
  public FoodModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view stays
    // unattached.
    return ViewDataBinding.<ItemFooterNoMoreBinding>inflateInternal(inflater, R.layout.item_footer_no_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached, with no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemFooterNoMoreBinding>inflateInternal(inflater, R.layout.item_footer_no_more, null, false, component);
  }

  public static ItemFooterNoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterNoMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps view through the component against item_footer_no_more and casts the result to this
    // type.
    return (ItemFooterNoMoreBinding)bind(component, view, R.layout.item_footer_no_more);
  }
}
