/*
 * Declares the typed handle for a title component made of left and right images around a title
 * text, with no bindable variable. The inflate overloads without a component fill in the default
 * one and defer to the deprecated overloads. Those pass layout_component_title to inflateInternal
 * or bind and cast the result. The subclass hands in the three views once through the constructor.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;

/**
 * Abstract binding for R.layout.layout_component_title. It holds 3 views and declares no variables.
 */
public abstract class LayoutComponentTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView speakSettingLeft;

  @NonNull
  public final ImageView speakSettingRight;

  /**
   * The title sits between the two images in the layout's slot numbering (slot 2).
   */
  @NonNull
  public final TextView speakSettingTitle;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutComponentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView speakSettingLeft, ImageView speakSettingRight, TextView speakSettingTitle) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.speakSettingLeft = speakSettingLeft;
    this.speakSettingRight = speakSettingRight;
    this.speakSettingTitle = speakSettingTitle;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root during inflation.
    return ViewDataBinding.<LayoutComponentTitleBinding>inflateInternal(inflater, R.layout.layout_component_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutComponentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Attach is false because no root exists.
    return ViewDataBinding.<LayoutComponentTitleBinding>inflateInternal(inflater, R.layout.layout_component_title, null, false, component);
  }

  /**
   * The view must be the root of an layout_component_title layout.
   */
  public static LayoutComponentTitleBinding bind(@NonNull View view) {
    // Wraps an already inflated view and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComponentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding made for layout_component_title.
    return (LayoutComponentTitleBinding)bind(component, view, R.layout.layout_component_title);
  }
}
