/*
 * Exposes the five views of the dialog_private_commit layout as final fields and holds a
 * PrivateCommitViewModel under the variable name viewmodel, written in lower case throughout.
 * Instances come from the static inflate overloads, which inflate R.layout.dialog_private_commit
 * and build the binding, or from bind, which wraps a view already inflated from that layout.
 * Overloads that take no component fall back to DataBindingUtil's default one.
 * DialogPrivateCommitBindingImpl passes in the views and implements setViewmodel.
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
import com.fenvenix.modulemain.viewmodel.PrivateCommitViewModel;

public abstract class DialogPrivateCommitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewmodel stores a value, so getViewmodel can return null.
   */
  @Bindable
  protected PrivateCommitViewModel mViewmodel;

  /**
   * Keeps the views located in the inflated layout. _localFieldCount is the number of observable
   * fields the base class watches.
   */
  protected DialogPrivateCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProfile, TextView tvCancle, TextView tvCommit, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProfile = clProfile;
    this.tvCancle = tvCancle;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable PrivateCommitViewModel viewmodel);

  @Nullable
  public PrivateCommitViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DialogPrivateCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. If attachToRoot is false, root only provides
    // layout parameters and the new root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_private_commit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrivateCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateCommitBinding>inflateInternal(inflater, R.layout.dialog_private_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivateCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied to the layout root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_private_commit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrivateCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateCommitBinding>inflateInternal(inflater, R.layout.dialog_private_commit, null, false, component);
  }

  public static DialogPrivateCommitBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.dialog_private_commit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogPrivateCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks up the binding for the view and layout id. The cast relies on it
    // being the dialog_private_commit binding.
    return (DialogPrivateCommitBinding)bind(component, view, R.layout.dialog_private_commit);
  }
}
