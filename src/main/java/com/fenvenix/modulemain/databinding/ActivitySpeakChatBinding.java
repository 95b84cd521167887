/*
 * Gives typed access to twenty-three views of the speak-chat layout and a bindable
 * SpeakChatViewModel. These include Lottie animation views, image and text views, a
 * CornerImageView, two SpeakProcessView instances and a DanMuSurfaceView. The static inflate and
 * bind factories all pass R.layout.activity_speak_chat to the data-binding runtime, which builds
 * the concrete subclass for this layout. That subclass resolves the views for the constructor and
 * implements setViewmodel, while getViewmodel here only reads the stored field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.SpeakChatViewModel;
import com.fenvenix.modulemain.views.CornerImageView;
import com.fenvenix.modulemain.views.SpeakProcessView;

import io.heart.heart_danmuku.DanMuSurfaceView;

public abstract class ActivitySpeakChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerSpeaking;

  @NonNull
  public final LottieAnimationView centerSpeakingLottie;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clVolume;

  @NonNull
  public final CornerImageView cornerImageView2;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final LottieAnimationView lavOther;

  @NonNull
  public final LottieAnimationView lavSelf;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final SpeakProcessView leftProcess;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final SpeakProcessView rightProcess;

  @NonNull
  public final TextView rightTv;

  /**
   * Typed as DanMuSurfaceView, so callers get that library view's methods directly without a cast.
   */
  @NonNull
  public final DanMuSurfaceView speakDanma;

  @NonNull
  public final TextView tvNameOther;

  @NonNull
  public final TextView tvNameSelf;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setViewmodel. It is null until then, and getViewmodel returns
   * it as is.
   */
  @Bindable
  protected SpeakChatViewModel mViewmodel;

  /**
   * The views arrive already resolved, so each final field keeps one view for the life of the
   * binding. The field types are what callers must use; for example, flContent is declared as a
   * ConstraintLayout.
   */
  protected ActivitySpeakChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerSpeaking, LottieAnimationView centerSpeakingLottie,
      ConstraintLayout clTitle, ConstraintLayout clUser, ConstraintLayout clVolume,
      CornerImageView cornerImageView2, ConstraintLayout flContent, ImageView ivClose,
      ImageView ivOther, ImageView ivScale, ImageView ivSelf, LottieAnimationView lavOther,
      LottieAnimationView lavSelf, ImageView leftImage, SpeakProcessView leftProcess,
      TextView leftTv, ImageView rightImage, SpeakProcessView rightProcess, TextView rightTv,
      DanMuSurfaceView speakDanma, TextView tvNameOther, TextView tvNameSelf, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerSpeaking = centerSpeaking;
    this.centerSpeakingLottie = centerSpeakingLottie;
    this.clTitle = clTitle;
    this.clUser = clUser;
    this.clVolume = clVolume;
    this.cornerImageView2 = cornerImageView2;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivOther = ivOther;
    this.ivScale = ivScale;
    this.ivSelf = ivSelf;
    this.lavOther = lavOther;
    this.lavSelf = lavSelf;
    this.leftImage = leftImage;
    this.leftProcess = leftProcess;
    this.leftTv = leftTv;
    this.rightImage = rightImage;
    this.rightProcess = rightProcess;
    this.rightTv = rightTv;
    this.speakDanma = speakDanma;
    this.tvNameOther = tvNameOther;
    this.tvNameSelf = tvNameSelf;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides whether setting the model also marks anything for rebinding.
   */
  public abstract void setViewmodel(@Nullable SpeakChatViewModel viewmodel);

  @Nullable
  public SpeakChatViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivitySpeakChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // and the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated and takes an explicit component. The other overloads that
    // take a parent delegate here.
    return ViewDataBinding.<ActivitySpeakChatBinding>inflateInternal(inflater, R.layout.activity_speak_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view,
    // for example with setContentView.
    return ViewDataBinding.<ActivitySpeakChatBinding>inflateInternal(inflater, R.layout.activity_speak_chat, null, false, component);
  }

  public static ActivitySpeakChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from activity_speak_chat, and the layout id
    // selects the binding class. The result is cast to this type.
    return (ActivitySpeakChatBinding)bind(component, view, R.layout.activity_speak_chat);
  }
}
