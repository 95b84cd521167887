/*
 * Holds the views of the dialog_speakto layout and the SpeakToDialogViewModel variable used with
 * it. The views are a wave container, a BottomToTopFinishLayout, two text views and an
 * AudioWaveView. Instances come from the static inflate overloads, which inflate
 * R.layout.dialog_speakto, or from bind, which wraps a view already inflated from that layout.
 * Overloads without a component fall back to DataBindingUtil's default one. setViewModel is
 * abstract, so storing the view model is left to the concrete binding that also supplies the
 * views.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SpeakToDialogViewModel;
import com.fenvenix.modulemain.views.BottomToTopFinishLayout;

import rm.com.audiowave.AudioWaveView;

public abstract class DialogSpeaktoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWave;

  @NonNull
  public final BottomToTopFinishLayout finishlayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AudioWaveView wave;

  /**
   * Null until setViewModel stores a value, so getViewModel may return null.
   */
  @Bindable
  protected SpeakToDialogViewModel mViewModel;

  /**
   * Stores the located views. _localFieldCount is the number of observable fields the base class
   * tracks for this binding.
   */
  protected DialogSpeaktoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWave, BottomToTopFinishLayout finishlayout, TextView tvContent,
      TextView tvTime, AudioWaveView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWave = clWave;
    this.finishlayout = finishlayout;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.wave = wave;
  }

  public abstract void setViewModel(@Nullable SpeakToDialogViewModel viewModel);

  @Nullable
  public SpeakToDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSpeaktoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. When attachToRoot is false, root only gives
    // layout parameters and the inflated root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_speakto, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSpeaktoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeaktoBinding>inflateInternal(inflater, R.layout.dialog_speakto, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeaktoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied until the caller
    // attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_speakto, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSpeaktoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeaktoBinding>inflateInternal(inflater, R.layout.dialog_speakto, null, false, component);
  }

  public static DialogSpeaktoBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.dialog_speakto.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSpeaktoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind finds the binding for the view and layout id. The cast assumes it is the
    // dialog_speakto binding.
    return (DialogSpeaktoBinding)bind(component, view, R.layout.dialog_speakto);
  }
}
