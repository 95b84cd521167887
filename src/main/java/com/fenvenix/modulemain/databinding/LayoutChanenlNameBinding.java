/*
 * Declares the typed handle for the channel-name layout: one EditText field and a viewmodel slot.
 * Every static inflate and bind overload ends in the library's inflateInternal or bind, carrying
 * this layout's resource id, and casts the result to this type. A concrete subclass fills the view
 * field in its constructor and implements setViewmodel, the only writer of the slot that
 * getViewmodel reads back.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChannelNameViewModel;

/**
 * Abstract binding for R.layout.layout_chanenl_name. It holds one view and one bindable
 * ChannelNameViewModel.
 */
public abstract class LayoutChanenlNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChannel;

  @Bindable
  protected ChannelNameViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutChanenlNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChannel = etChannel;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ChannelNameViewModel viewmodel);

  @Nullable
  public ChannelNameViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutChanenlNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both inflate paths
    // end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChanenlNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated. The binding returned for that id is what
    // makes the generic type hold.
    return ViewDataBinding.<LayoutChanenlNameBinding>inflateInternal(inflater, R.layout.layout_chanenl_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChanenlNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the deprecated two-argument overload below, which inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutChanenlNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChanenlNameBinding>inflateInternal(inflater, R.layout.layout_chanenl_name, null, false, component);
  }

  /**
   * The view must be the root of an layout_chanenl_name layout.
   */
  public static LayoutChanenlNameBinding bind(@NonNull View view) {
    // Keeps the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChanenlNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding is looked up for layout_chanenl_name. The cast assumes
    // the library returns a binding made for that layout.
    return (LayoutChanenlNameBinding)bind(component, view, R.layout.layout_chanenl_name);
  }
}
