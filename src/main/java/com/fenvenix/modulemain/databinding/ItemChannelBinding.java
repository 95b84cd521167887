/*
 * Gives typed access to the seven views of the item_channel layout; it has no variable, so there
 * is no setter and nothing to rebind. Every static inflate and bind overload resolves to the
 * library's inflateInternal or bind with R.layout.item_channel, and the concrete subclass supplies
 * the views through the constructor.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.views.FlowAvatorLayout;

/**
 * Abstract binding for R.layout.item_channel. It holds 7 views and declares no variables.
 */
public abstract class ItemChannelBinding extends ViewDataBinding {
  /**
   * View fields are final and set only in the constructor, so a binding keeps referring to the
   * views of the layout it was created from.
   */
  @NonNull
  public final FlowAvatorLayout flFriend;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvWork;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowAvatorLayout flFriend, LinearLayout llFriend, LinearLayout llTags, TextView tvArea,
      TextView tvChannelTitle, TextView tvOnline, TextView tvWork) {
    // The local field count reaches the parent before any view is stored; the concrete subclass
    // passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.flFriend = flFriend;
    this.llFriend = llFriend;
    this.llTags = llTags;
    this.tvArea = tvArea;
    this.tvChannelTitle = tvChannelTitle;
    this.tvOnline = tvOnline;
    this.tvWork = tvWork;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload returns a binding for item_channel.
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with only a component, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
  }

  /**
   * The view must be the root of an item_channel layout.
   */
  public static ItemChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_channel; the plain bind overload forwards here
    // with the default component.
    return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
  }
}
