/*
 * Holds one typed reference per view of the activity_answer_quick layout, plus a bindable
 * AnswerQuickViewModel slot, and offers the static ways to create a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_answer_quick, and every
 * bind overload ends in the base bind with the same layout id. The overloads without a component
 * argument pass DataBindingUtil's default component. A concrete subclass hands the view instances
 * to the constructor and implements setViewmodel, which must store the model in mViewmodel for
 * getViewmodel to return it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel;

import leifu.shapelibrary.ShapeView;

public abstract class ActivityAnswerQuickBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnswerTab;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clNotifi;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareHistory;

  @NonNull
  public final ConstraintLayout clTimeoutTab;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeft2;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareHistory;

  @NonNull
  public final ImageView ivShareLight;

  @NonNull
  public final ImageView ivTimeout;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LottieAnimationView lavAnswer;

  @NonNull
  public final LottieAnimationView lavOpen;

  @NonNull
  public final LottieAnimationView lavQuestion;

  @NonNull
  public final LottieAnimationView lavSpeak;

  @NonNull
  public final RecyclerView rvTimeout;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvAnswering;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvJumpPop;

  @NonNull
  public final TextView tvNotifi;

  /**
   * Despite its tv prefix, tvOpen is declared as a ShapeView and not a TextView, so callers reach
   * it only through the ShapeView type.
   */
  @NonNull
  public final ShapeView tvOpen;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShareAnswerNum;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AnswerQuickViewModel mViewmodel;

  protected ActivityAnswerQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAnswerTab, ConstraintLayout clClose, ConstraintLayout clContent,
      ConstraintLayout clHistory, ConstraintLayout clNotifi, ConstraintLayout clOpen,
      ConstraintLayout clQuestion, ConstraintLayout clShare, ConstraintLayout clShareHistory,
      ConstraintLayout clTimeoutTab, ConstraintLayout clTitle, Guideline guideline3,
      ImageView ivAnswer, ImageView ivAvatar, ImageView ivBack, ImageView ivBottom,
      ImageView ivHistory, ImageView ivIntro, ImageView ivJump, ImageView ivLeft, ImageView ivLeft2,
      ImageView ivRight, ImageView ivRight2, ImageView ivShare, ImageView ivShareHistory,
      ImageView ivShareLight, ImageView ivTimeout, ImageView ivTitle,
      LottieAnimationView lavAnswer, LottieAnimationView lavOpen, LottieAnimationView lavQuestion,
      LottieAnimationView lavSpeak, RecyclerView rvTimeout, TextView tvAnswerNum,
      TextView tvAnswering, TextView tvContent, TextView tvHistory, TextView tvJumpPop,
      TextView tvNotifi, ShapeView tvOpen, TextView tvRight, TextView tvShareAnswerNum,
      TextView tvShareContent, TextView tvShareTip, TextView tvTime, TextView tvTimeout,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observable slots to allocate. The subclass
    // passes the number of LiveData fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnswerTab = clAnswerTab;
    this.clClose = clClose;
    this.clContent = clContent;
    this.clHistory = clHistory;
    this.clNotifi = clNotifi;
    this.clOpen = clOpen;
    this.clQuestion = clQuestion;
    this.clShare = clShare;
    this.clShareHistory = clShareHistory;
    this.clTimeoutTab = clTimeoutTab;
    this.clTitle = clTitle;
    this.guideline3 = guideline3;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.ivHistory = ivHistory;
    this.ivIntro = ivIntro;
    this.ivJump = ivJump;
    this.ivLeft = ivLeft;
    this.ivLeft2 = ivLeft2;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.ivShare = ivShare;
    this.ivShareHistory = ivShareHistory;
    this.ivShareLight = ivShareLight;
    this.ivTimeout = ivTimeout;
    this.ivTitle = ivTitle;
    this.lavAnswer = lavAnswer;
    this.lavOpen = lavOpen;
    this.lavQuestion = lavQuestion;
    this.lavSpeak = lavSpeak;
    this.rvTimeout = rvTimeout;
    this.tvAnswerNum = tvAnswerNum;
    this.tvAnswering = tvAnswering;
    this.tvContent = tvContent;
    this.tvHistory = tvHistory;
    this.tvJumpPop = tvJumpPop;
    this.tvNotifi = tvNotifi;
    this.tvOpen = tvOpen;
    this.tvRight = tvRight;
    this.tvShareAnswerNum = tvShareAnswerNum;
    this.tvShareContent = tvShareContent;
    this.tvShareTip = tvShareTip;
    this.tvTime = tvTime;
    this.tvTimeout = tvTimeout;
    this.tvTitle = tvTitle;
  }

  /**
   * An implementation must store the argument in mViewmodel and schedule a rebind. Null is
   * accepted; in the subclass it unregisters the LiveData fields and sets the bound texts to null.
   */
  public abstract void setViewmodel(@Nullable AnswerQuickViewModel viewmodel);

  @Nullable
  public AnswerQuickViewModel getViewmodel() {
    // Returns what the last setViewmodel stored, or null if nothing has been set.
    return mViewmodel;
  }

  @NonNull
  public static ActivityAnswerQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params for
    // the top view, and the new hierarchy is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAnswerQuickBinding>inflateInternal(inflater, R.layout.activity_answer_quick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must place getRoot() itself, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag make this the detached form of the four-argument
    // overload.
    return ViewDataBinding.<ActivityAnswerQuickBinding>inflateInternal(inflater, R.layout.activity_answer_quick, null, false, component);
  }

  public static ActivityAnswerQuickBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from activity_answer_quick. The base bind
    // resolves the binding by that layout id, so a view from any other layout does not yield this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for
    // R.layout.activity_answer_quick.
    return (ActivityAnswerQuickBinding)bind(component, view, R.layout.activity_answer_quick);
  }
}
