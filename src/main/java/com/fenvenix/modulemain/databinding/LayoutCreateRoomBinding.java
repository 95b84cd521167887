/*
 * Declares the typed handle for the create-room screen: a secret CheckBox, a title bar, two
 * frames, a back icon, commit and title text, and a viewModel slot. Every inflate and bind
 * overload ends in one library call carrying layout_create_room, and the result is cast to this
 * type. The subclass passes the seven views to the constructor once and implements setViewModel,
 * the only writer of mViewModel shown.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.CreateRoomViewModel;

/**
 * Abstract binding for R.layout.layout_create_room. It holds 7 views and one bindable
 * CreateRoomViewModel.
 */
public abstract class LayoutCreateRoomBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSecret;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CreateRoomViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutCreateRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSecret, ConstraintLayout clTitle, FrameLayout flContent, FrameLayout flSelect,
      ImageView ivBack, TextView tvCommit, TextView tvTitle) {
    // The parent is set up before the seven view fields are written, so the fields are all set
    // once the constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSecret = cbSecret;
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.flSelect = flSelect;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable CreateRoomViewModel viewModel);

  @Nullable
  public CreateRoomViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so both inflate paths reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only lends its layout params. With true,
    // the view is added to it.
    return ViewDataBinding.<LayoutCreateRoomBinding>inflateInternal(inflater, R.layout.layout_create_room, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Attach is false because there is no root.
    return ViewDataBinding.<LayoutCreateRoomBinding>inflateInternal(inflater, R.layout.layout_create_room, null, false, component);
  }

  /**
   * The view must be the root of an layout_create_room layout.
   */
  public static LayoutCreateRoomBinding bind(@NonNull View view) {
    // Binds an existing view and keeps the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreateRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the library returns a binding made for layout_create_room.
    return (LayoutCreateRoomBinding)bind(component, view, R.layout.layout_create_room);
  }
}
