/*
 * Declares the search layout's public view handles and its bindable viewModel slot, with static
 * factories that inflate the layout or attach to a view that already exists. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in the library's
 * bind, both keyed by R.layout.layout_invite_search; the library then builds the concrete binding
 * for that layout. The views are final and set once, so after construction only mViewModel
 * changes, through the subclass's setViewModel.
 */
package com.fenvenix.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.heart.kit.base.BaseViewModel;

/**
 * Abstract binding for R.layout.layout_invite_search. It holds 5 views and one bindable
 * BaseViewModel. The variable is typed BaseViewModel because SearchDialog (SearchViewModel) and
 * InviteSearchDialog (InviteSearchViewModel) both bind this layout with BR.viewModel.
 */
public abstract class LayoutInviteSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final SmartRefreshLayout srlInvite;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The view arguments are assigned by position and must follow the field order.
   */
  protected LayoutInviteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etSearch, ImageView ivClose, RecyclerView rvInvite,
      SmartRefreshLayout srlInvite) {
    // _localFieldCount is the number of observable fields the subclass tracks. The concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rvInvite = rvInvite;
    this.srlInvite = srlInvite;
  }

  /**
   * Implemented by the generated subclass, which stores the viewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  /**
   * Returns whatever was last set, which is null until setViewModel is called.
   */
  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the cast. The object returned is the concrete binding that the
    // library creates for this layout id.
    return ViewDataBinding.<LayoutInviteSearchBinding>inflateInternal(inflater, R.layout.layout_invite_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root, so the view has no parent until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInviteSearchBinding>inflateInternal(inflater, R.layout.layout_invite_search, null, false, component);
  }

  /**
   * The view must be the root of an layout_invite_search layout.
   */
  public static LayoutInviteSearchBinding bind(@NonNull View view) {
    // Attaches to views that are already inflated instead of inflating new ones. No new views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInviteSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only because the library returns the binding registered for this layout
    // id.
    return (LayoutInviteSearchBinding)bind(component, view, R.layout.layout_invite_search);
  }
}
