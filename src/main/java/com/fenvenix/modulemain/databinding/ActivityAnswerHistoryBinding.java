/*
 * Declares the data binding for the answer history screen: it exposes the views of that layout as
 * final fields and holds the AnswerHistoryViewModel bound to them. All the static inflate and bind
 * methods resolve to the same layout and pass the work to ViewDataBinding, which creates the
 * concrete subclass that fills these fields. Setting the view model is left to that subclass,
 * which also schedules the rebind.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.AnswerHistoryViewModel;

import leifu.shapelibrary.ShapeView;

public abstract class ActivityAnswerHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapeView tvAnswered;

  @NonNull
  public final ShapeView tvAnswering;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpAnswer;

  /**
   * Written by the subclass's setViewmodel; getViewmodel returns it, and it stays null until set.
   */
  @Bindable
  protected AnswerHistoryViewModel mViewmodel;

  /**
   * The field count tells the base class how many observable fields this layout may watch.
   */
  protected ActivityAnswerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, LinearLayout linearLayout, ShapeView tvAnswered,
      ShapeView tvAnswering, TextView tvTitle, ViewPager vpAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.tvAnswered = tvAnswered;
    this.tvAnswering = tvAnswering;
    this.tvTitle = tvTitle;
    this.vpAnswer = vpAnswer;
  }

  public abstract void setViewmodel(@Nullable AnswerHistoryViewModel viewmodel);

  @Nullable
  public AnswerHistoryViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityAnswerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_answer_history and creates the matching binding;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityAnswerHistoryBinding>inflateInternal(inflater, R.layout.activity_answer_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters from a container are applied.
    return ViewDataBinding.<ActivityAnswerHistoryBinding>inflateInternal(inflater, R.layout.activity_answer_history, null, false, component);
  }

  public static ActivityAnswerHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (ActivityAnswerHistoryBinding)bind(component, view, R.layout.activity_answer_history);
  }
}
