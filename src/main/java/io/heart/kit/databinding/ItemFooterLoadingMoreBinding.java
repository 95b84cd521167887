/*
 * Declares the binding type for the item_footer_loading_more layout. It exposes the layout's
 * TextView as itemMoreLoading and holds a FoodModel item. Static factories inflate the layout or
 * wrap an existing view. The overloads without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass the layout id to ViewDataBinding. The
 * concrete subclass supplies the view reference through the constructor and implements setItem.
 */
package io.heart.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.R;
import io.heart.kit.uikits.rv.FoodModel;

public abstract class ItemFooterLoadingMoreBinding extends ViewDataBinding {
  /**
   * Root TextView of the layout, passed in by the subclass from its mapped bindings array.
   */
  @NonNull
  public final TextView itemMoreLoading;

  /**
   * Item written by the subclass's setItem and read by getItem; it is null until set.
   */
  @Bindable
  protected FoodModel mItem;

  protected ItemFooterLoadingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemMoreLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMoreLoading = itemMoreLoading;
  }

  public abstract void setItem(@Nullable FoodModel item);

  @Nullable
  public FoodModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFooterLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is left unattached.
    return ViewDataBinding.<ItemFooterLoadingMoreBinding>inflateInternal(inflater, R.layout.item_footer_loading_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is inflated detached, with no parent-derived
    // layout parameters.
    return ViewDataBinding.<ItemFooterLoadingMoreBinding>inflateInternal(inflater, R.layout.item_footer_loading_more, null, false, component);
  }

  public static ItemFooterLoadingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterLoadingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps view through the component against item_footer_loading_more and casts the binding to
    // this type.
    return (ItemFooterLoadingMoreBinding)bind(component, view, R.layout.item_footer_loading_more);
  }
}
