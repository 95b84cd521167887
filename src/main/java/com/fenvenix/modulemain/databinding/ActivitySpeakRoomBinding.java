/*
 * Gives typed access to the thirty views of the speak-room layout and a bindable
 * SpeakRoomViewModel. These include four RecyclerViews, an EditText, a Button, three ShapeView
 * instances, two SpeakProcessView instances, a DanMuSurfaceView and Lottie and image views. Each
 * static factory passes R.layout.activity_speak_room to the data-binding runtime, which builds the
 * concrete subclass for that layout. That subclass resolves the views for the protected
 * constructor and implements setViewModel. The bindable property is spelled viewModel here, unlike
 * the viewmodel used by the settings and speak-chat bindings.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.speak.SpeakRoomViewModel;
import com.fenvenix.modulemain.views.SpeakProcessView;

import io.heart.heart_danmuku.DanMuSurfaceView;

import leifu.shapelibrary.ShapeView;

public abstract class ActivitySpeakRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerSpeaking;

  @NonNull
  public final LottieAnimationView centerSpeakingLottie;

  @NonNull
  public final ConstraintLayout clBt;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clEmoji;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVolume;

  /**
   * The only EditText among these views, so it is the binding's one text input field.
   */
  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView imageScale;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageView2;

  /**
   * Declared as a Button despite its prefix, so it exposes Button methods and not ImageView ones.
   */
  @NonNull
  public final Button ivAdd;

  /**
   * Declared as a ShapeView, not an ImageView, and callers must treat it as that type.
   */
  @NonNull
  public final ShapeView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final SpeakProcessView leftProcess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final SpeakProcessView rightProcess;

  /**
   * One of four RecyclerView references, next to rvListener, rvMessage and rvSpeakUsers. Each
   * needs its own adapter and layout manager from the caller, because this class sets none.
   */
  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final RecyclerView rvListener;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView rvSpeakUsers;

  @NonNull
  public final DanMuSurfaceView speakDanma;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Declared as a ShapeView, like ivClose and tvUserNumber.
   */
  @NonNull
  public final ShapeView tvSend;

  @NonNull
  public final ShapeView tvUserNumber;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected SpeakRoomViewModel mViewModel;

  protected ActivitySpeakRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerSpeaking, LottieAnimationView centerSpeakingLottie, ConstraintLayout clBt,
      ConstraintLayout clEdit, ConstraintLayout clEmoji, ConstraintLayout clTop,
      ConstraintLayout clVolume, EditText etMsg, ImageView imageScale, ImageView imageSetting,
      ImageView imageShare, ImageView imageView2, Button ivAdd, ShapeView ivClose,
      ImageView ivDelete, ImageView ivEmoji, ImageView leftImage, SpeakProcessView leftProcess,
      LinearLayout llBottom, ImageView rightImage, SpeakProcessView rightProcess,
      RecyclerView rvEmoji, RecyclerView rvListener, RecyclerView rvMessage,
      RecyclerView rvSpeakUsers, DanMuSurfaceView speakDanma, TextView tvChannelName, ShapeView tvSend,
      ShapeView tvUserNumber, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerSpeaking = centerSpeaking;
    this.centerSpeakingLottie = centerSpeakingLottie;
    this.clBt = clBt;
    this.clEdit = clEdit;
    this.clEmoji = clEmoji;
    this.clTop = clTop;
    this.clVolume = clVolume;
    this.etMsg = etMsg;
    this.imageScale = imageScale;
    this.imageSetting = imageSetting;
    this.imageShare = imageShare;
    this.imageView2 = imageView2;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEmoji = ivEmoji;
    this.leftImage = leftImage;
    this.leftProcess = leftProcess;
    this.llBottom = llBottom;
    this.rightImage = rightImage;
    this.rightProcess = rightProcess;
    this.rvEmoji = rvEmoji;
    this.rvListener = rvListener;
    this.rvMessage = rvMessage;
    this.rvSpeakUsers = rvSpeakUsers;
    this.speakDanma = speakDanma;
    this.tvChannelName = tvChannelName;
    this.tvSend = tvSend;
    this.tvUserNumber = tvUserNumber;
    this.viewLine = viewLine;
  }

  /**
   * The capital M in the name must match what callers and the subclass use; setViewmodel does not
   * exist on this class.
   */
  public abstract void setViewModel(@Nullable SpeakRoomViewModel viewModel);

  @Nullable
  public SpeakRoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySpeakRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // and the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated and takes an explicit component. The other overloads that
    // take a parent delegate here.
    return ViewDataBinding.<ActivitySpeakRoomBinding>inflateInternal(inflater, R.layout.activity_speak_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<ActivitySpeakRoomBinding>inflateInternal(inflater, R.layout.activity_speak_room, null, false, component);
  }

  public static ActivitySpeakRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from activity_speak_room, and the layout id
    // selects the binding class. The result is cast to this type.
    return (ActivitySpeakRoomBinding)bind(component, view, R.layout.activity_speak_room);
  }
}
