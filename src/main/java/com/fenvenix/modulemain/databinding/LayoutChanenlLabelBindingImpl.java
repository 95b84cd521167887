/*
 * Connects the views of the channel-label layout to this binding and tracks whether a rebind is
 * pending. The public constructor scans the view tree once through mapBindings. The private one
 * passes the found views to the parent, tags the root and marks everything dirty. mDirtyFlags is
 * shared state, used under this object's lock: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings, which runs after requestRebind, clears it.
 */
package com.fenvenix.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.viewmodel.ChannelLabelViewModel;

/**
 * Concrete binding for R.layout.layout_chanenl_label. The layout has no expressions, so the
 * viewmodel is only stored and a rebind just clears the flags.
 */
public class LayoutChanenlLabelBindingImpl extends LayoutChanenlLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the array that mapBindings fills. Slot 0 is kept for the root, so
    // the eight ids take slots 1 to 8.
    sViewsWithIds.put(R.id.tv_location_title, 1);
    sViewsWithIds.put(R.id.cl_location, 2);
    sViewsWithIds.put(R.id.tv_location_name, 3);
    sViewsWithIds.put(R.id.tv_refresh_location, 4);
    sViewsWithIds.put(R.id.tv_work_title, 5);
    sViewsWithIds.put(R.id.rv_work, 6);
    sViewsWithIds.put(R.id.tv_funny_title, 7);
    sViewsWithIds.put(R.id.rv_funny, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  public LayoutChanenlLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 is the slot count: the root plus slots 1 to 8. It must stay larger than the highest
    // value in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutChanenlLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange always
    // returns false. Views go in the parent's parameter order, not slot order, so slot 2
    // (cl_location) is passed first and slot 1 (tv_location_title) sixth.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's own tag is cleared first, then this binding is stored on the root so it can be
    // found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((ChannelLabelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ChannelLabelViewModel Viewmodel) {
    // Nothing in the layout reads the viewmodel, so no flag is set and no rebind is requested.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
  flag mapping end*/
}
