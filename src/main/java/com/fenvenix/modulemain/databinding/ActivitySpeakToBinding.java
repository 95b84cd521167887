/*
 * Wraps the inflated activity_speak_to view tree so that callers reach its eight views through
 * typed final fields and its SpeakToViewModel through a bindable property. Every static inflate
 * and bind method ends in a ViewDataBinding call that carries R.layout.activity_speak_to, and the
 * overloads without a component only add the default one. The subclass passes the views to the
 * constructor and implements setViewmodel to fill mViewmodel, which getViewmodel reads back, so it
 * returns null until a viewmodel is set.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SpeakToViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.activity_speak_to. It holds 8 views and one bindable
 * SpeakToViewModel.
 */
public abstract class ActivitySpeakToBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and never reassigned, so a binding always
   * refers to the views of the tree it was built from.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSpeakTo;

  @NonNull
  public final SmartRefreshLayout smartSpeakTo;

  @NonNull
  public final TextView speakToSendButton;

  @NonNull
  public final ImageView speakToSended;

  @NonNull
  public final TextView speakToUnread;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SpeakToViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivitySpeakToBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, RecyclerView rvSpeakTo,
      SmartRefreshLayout smartSpeakTo, TextView speakToSendButton, ImageView speakToSended,
      TextView speakToUnread, TextView tvTitle) {
    // _localFieldCount is the number of observable slots the subclass watches; for this layout the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvSpeakTo = rvSpeakTo;
    this.smartSpeakTo = smartSpeakTo;
    this.speakToSendButton = speakToSendButton;
    this.speakToSended = speakToSended;
    this.speakToUnread = speakToUnread;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable SpeakToViewModel viewmodel);

  @Nullable
  public SpeakToViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySpeakToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both entry points inflate the same layout
    // resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeakToBinding>inflateInternal(inflater, R.layout.activity_speak_to, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivitySpeakToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is false because there is no parent to attach to.
    return ViewDataBinding.<ActivitySpeakToBinding>inflateInternal(inflater, R.layout.activity_speak_to, null, false, component);
  }

  /**
   * The view must be the root of an activity_speak_to layout.
   */
  public static ActivitySpeakToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakToBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the lookup for R.layout.activity_speak_to yields this binding type,
    // which holds only if the view was inflated from that layout.
    return (ActivitySpeakToBinding)bind(component, view, R.layout.activity_speak_to);
  }
}
