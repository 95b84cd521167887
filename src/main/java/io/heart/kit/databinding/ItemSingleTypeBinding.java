/*
 * Declares the binding type for the item_single_type layout. It carries four variables for an
 * adapter row: a BaseViewAdapter.Presenter, a DummyBean item, the int position and the
 * BindingViewHolder. Each variable has a getter here and an abstract setter that the concrete
 * subclass implements by storing into the matching field. Static factories inflate the layout or
 * wrap an existing view. The overloads without a component argument supply DataBindingUtil's
 * default component before delegating to the deprecated ones.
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
import io.heart.kit.base.adapter.BaseViewAdapter;
import io.heart.kit.base.adapter.BindingViewHolder;
import io.heart.kit.base.adapter.DummyBean;

public abstract class ItemSingleTypeBinding extends ViewDataBinding {
  /**
   * Presenter stored by setPresenter and returned by getPresenter; it is null until set.
   */
  @Bindable
  protected BaseViewAdapter.Presenter mPresenter;

  /**
   * Row item stored by setItem; it is null until set.
   */
  @Bindable
  protected DummyBean mItem;

  /**
   * Primitive, so getPosition returns 0 before setPosition is called, not null.
   */
  @Bindable
  protected int mPosition;

  /**
   * Holder for the row, stored by setHolder; it is null until set.
   */
  @Bindable
  protected BindingViewHolder mHolder;

  protected ItemSingleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable BaseViewAdapter.Presenter presenter);

  public abstract void setItem(@Nullable DummyBean item);

  public abstract void setPosition(int position);

  public abstract void setHolder(@Nullable BindingViewHolder holder);

  @Nullable
  public BaseViewAdapter.Presenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public DummyBean getItem() {
    return mItem;
  }

  public int getPosition() {
    return mPosition;
  }

  @Nullable
  public BindingViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row is left unattached and root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemSingleTypeBinding>inflateInternal(inflater, R.layout.item_single_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters.
    return ViewDataBinding.<ItemSingleTypeBinding>inflateInternal(inflater, R.layout.item_single_type, null, false, component);
  }

  public static ItemSingleTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps view through the component against item_single_type and casts the binding to this type.
    return (ItemSingleTypeBinding)bind(component, view, R.layout.item_single_type);
  }
}
