/*
 * Gives typed access to the avatarIv view of the layout_avatar layout and to one AvatarViewModel
 * variable. The static inflate and bind overloads forward to the library with
 * R.layout.layout_avatar. The concrete subclass supplies the view through the constructor and
 * implements setViewModel, which stores the model that getViewModel reads back.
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

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.AvatarViewModel;

/**
 * Abstract binding for R.layout.layout_avatar. It holds one view and one bindable AvatarViewModel.
 */
public abstract class LayoutAvatarBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1; the concrete subclass also attaches the view model's click
   * command to it.
   */
  @NonNull
  public final ImageView avatarIv;

  /**
   * Bindable, so the concrete setViewModel can announce changes under the viewModel id to
   * observers.
   */
  @Bindable
  protected AvatarViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv) {
    // Base state first, then the only view field.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    // Null until setViewModel is called, and null again if null is passed.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the fixed layout_avatar id.
    return ViewDataBinding.<LayoutAvatarBinding>inflateInternal(inflater, R.layout.layout_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a component is forwarded, so no parent is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAvatarBinding>inflateInternal(inflater, R.layout.layout_avatar, null, false, component);
  }

  /**
   * The view must be the root of an layout_avatar layout.
   */
  public static LayoutAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of layout_avatar.
    return (LayoutAvatarBinding)bind(component, view, R.layout.layout_avatar);
  }
}
