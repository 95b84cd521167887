/*
 * Declares the typed handle for the activity_main layout. It holds six final views, including the
 * ViewPager and the RadioGroup with its two RadioButtons, plus a MainViewModel variable. Static
 * inflate and bind factories go through the ViewDataBinding base, which builds the concrete
 * subclass and fills these fields through the protected constructor. The viewmodel is stored in
 * the shared mViewmodel field, written by the subclass setter and read by getViewmodel.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.MainViewModel;

/**
 * Abstract binding for R.layout.activity_main. It holds 6 views and one bindable MainViewModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbChat;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MainViewModel mViewmodel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, LinearLayout llTabs, RadioGroup radioGroup, RadioButton rbChat,
      RadioButton rbMy, ViewPager viewPager) {
    // The subclass passes 0 here because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.llTabs = llTabs;
    this.radioGroup = radioGroup;
    this.rbChat = rbChat;
    this.rbMy = rbMy;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the generated subclass, which stores the viewmodel. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    // Returns the last stored value, or null if none was set.
    return mViewmodel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns the binding typed for this
    // class.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the component overload, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed here, so only activity_main views can come back from this call.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an activity_main layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by R.layout.activity_main, and the cast narrows its ViewDataBinding
    // result.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
