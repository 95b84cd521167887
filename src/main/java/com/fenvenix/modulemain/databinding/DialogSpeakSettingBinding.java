/*
 * Exposes the views of the dialog_speak_setting layout and holds the SpeakSettingViewModel
 * variable. Among the views is the binding of an included layout_component_title layout. Static
 * inflate and bind overloads create an instance or attach one to an existing view, using
 * DataBindingUtil's default component when none is given. The constructor registers the included
 * binding as contained. Because of that, the included binding's rebinds and executions are routed
 * through this binding instead of running on their own schedule.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.SpeakSettingViewModel;

import io.heart.kit.uikits.widget.FlowLayout;

public abstract class DialogSpeakSettingBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbSecret;

  @NonNull
  public final FlowLayout flLabel;

  /**
   * This is the binding of the included title layout, not a View; its views are reached through
   * it, and its root through getRoot().
   */
  @NonNull
  public final LayoutComponentTitleBinding layoutSpeakSettingTitle;

  @NonNull
  public final TextView speakChannelChangeButton;

  @NonNull
  public final TextView speakChannelName;

  @NonNull
  public final TextView speakChannelSwitch;

  @NonNull
  public final TextView speakChannelSwitchButton;

  @NonNull
  public final TextView speakChannelTitle;

  @NonNull
  public final TextView speakSettingEdit;

  @NonNull
  public final TextView speakSettingOther;

  @NonNull
  public final TextView speakSettingSecret;

  @NonNull
  public final TextView speakSettingShield;

  @NonNull
  public final TextView speakSettingShieldButton;

  @NonNull
  public final TextView speakTagChangeButton;

  @NonNull
  public final TextView speakTagTitle;

  @NonNull
  public final TextView tvSecertTip;

  /**
   * Null until setViewModel stores a value, so getViewModel can return null.
   */
  @Bindable
  protected SpeakSettingViewModel mViewModel;

  /**
   * Receives the views and the included binding in declaration order. _localFieldCount is the
   * number of observable fields the base class tracks; the included binding counts as one of them.
   */
  protected DialogSpeakSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, CheckBox cbSecret, FlowLayout flLabel,
      LayoutComponentTitleBinding layoutSpeakSettingTitle, TextView speakChannelChangeButton,
      TextView speakChannelName, TextView speakChannelSwitch, TextView speakChannelSwitchButton,
      TextView speakChannelTitle, TextView speakSettingEdit, TextView speakSettingOther,
      TextView speakSettingSecret, TextView speakSettingShield, TextView speakSettingShieldButton,
      TextView speakTagChangeButton, TextView speakTagTitle, TextView tvSecertTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cbSecret = cbSecret;
    this.flLabel = flLabel;
    this.layoutSpeakSettingTitle = layoutSpeakSettingTitle;
    // Makes this binding the container of the title binding. A rebind the title binding requests
    // is then forwarded here, and its pending work runs during this binding's pass.
    setContainedBinding(this.layoutSpeakSettingTitle);
    this.speakChannelChangeButton = speakChannelChangeButton;
    this.speakChannelName = speakChannelName;
    this.speakChannelSwitch = speakChannelSwitch;
    this.speakChannelSwitchButton = speakChannelSwitchButton;
    this.speakChannelTitle = speakChannelTitle;
    this.speakSettingEdit = speakSettingEdit;
    this.speakSettingOther = speakSettingOther;
    this.speakSettingSecret = speakSettingSecret;
    this.speakSettingShield = speakSettingShield;
    this.speakSettingShieldButton = speakSettingShieldButton;
    this.speakTagChangeButton = speakTagChangeButton;
    this.speakTagTitle = speakTagTitle;
    this.tvSecertTip = tvSecertTip;
  }

  public abstract void setViewModel(@Nullable SpeakSettingViewModel viewModel);

  @Nullable
  public SpeakSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only lends layout
    // parameters and the inflated root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_speak_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeakSettingBinding>inflateInternal(inflater, R.layout.dialog_speak_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeakSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters until it is placed in
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_speak_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating R.layout.dialog_speak_setting also inflates the included title layout and creates
    // its binding.
    return ViewDataBinding.<DialogSpeakSettingBinding>inflateInternal(inflater, R.layout.dialog_speak_setting, null, false, component);
  }

  public static DialogSpeakSettingBinding bind(@NonNull View view) {
    // The view should be the root of a dialog_speak_setting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSpeakSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding for the view and layout id. The cast assumes the
    // result belongs to dialog_speak_setting.
    return (DialogSpeakSettingBinding)bind(component, view, R.layout.dialog_speak_setting);
  }
}
