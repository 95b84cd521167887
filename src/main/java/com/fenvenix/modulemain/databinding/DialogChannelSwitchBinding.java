/*
 * Wraps dialog_channel_switch with typed fields for the list, the refresh layout, the search box
 * and the binding of the included title layout, plus a bindable ChannelSwitchViewModel that
 * getViewModel reads back and that stays null until set. The subclass supplies these in field
 * order and implements setViewModel. Every inflate and bind overload resolves to a ViewDataBinding
 * call with R.layout.dialog_channel_switch, and those without a component use the default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.ChannelSwitchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.dialog_channel_switch. It holds 4 views (one is the binding of an
 * included layout) and one bindable ChannelSwitchViewModel.
 */
public abstract class DialogChannelSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView channelRecycler;

  @NonNull
  public final SmartRefreshLayout channelSrl;

  @NonNull
  public final EditText channelSwitchSearch;

  /**
   * The included layout is exposed as its own binding rather than a View. Callers reach its views
   * through that binding's fields and its root through getRoot.
   */
  @NonNull
  public final LayoutComponentTitleBinding layoutSpeakTitle;

  /**
   * The property id here is BR.viewModel with a capital M, unlike BR.viewmodel in the other
   * bindings, so setVariable must be called with that id.
   */
  @Bindable
  protected ChannelSwitchViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected DialogChannelSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView channelRecycler, SmartRefreshLayout channelSrl, EditText channelSwitchSearch,
      LayoutComponentTitleBinding layoutSpeakTitle) {
    // The subclass passes 1, reserving one observable slot for the included layout's binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelRecycler = channelRecycler;
    this.channelSrl = channelSrl;
    this.channelSwitchSearch = channelSwitchSearch;
    this.layoutSpeakTitle = layoutSpeakTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ChannelSwitchViewModel viewModel);

  @Nullable
  public ChannelSwitchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChannelSwitchBinding>inflateInternal(inflater, R.layout.dialog_channel_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static DialogChannelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChannelSwitchBinding>inflateInternal(inflater, R.layout.dialog_channel_switch, null, false, component);
  }

  /**
   * The view must be the root of an dialog_channel_switch layout.
   */
  public static DialogChannelSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChannelSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree came from dialog_channel_switch.
    return (DialogChannelSwitchBinding)bind(component, view, R.layout.dialog_channel_switch);
  }
}
