/*
 * Implements the incentive layout binding with the same scheme as the review binding, but with six
 * slots because there is no publish button. It maps the inflated tree, links the included title
 * binding as a child, and keeps a two-bit dirty mask. Bit 0x1 marks a title change and bit 0x2
 * marks a full invalidation. Invalidation, pending checks, lifecycle owner and execution each also
 * pass to titleLayout.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

public class LayoutIncentiveFragmentBindingImpl extends LayoutIncentiveFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 the included normal_title; slots 2 to 5 come from
    // sViewsWithIds, for six slots in total.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycle_view, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.empty_hint_tv, 5);
  }

  private final ConstraintLayout boundView0;

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  public LayoutIncentiveFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and returns the six-element array that the private
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutIncentiveFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (NormalTitleBinding) bindings[1]
        );
    this.boundView0 = (ConstraintLayout) bindings[0];
    // Removes the tag that mapBindings relied on to locate the root.
    this.boundView0.setTag(null);
    // Must run before invalidateAll so that the title binding is already linked when it is
    // invalidated and executed.
    setContainedBinding(titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 2 and drops any pending 0x1, then invalidates the child and asks for a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true if this binding has dirty bits or if the title binding still has work pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((NormalTitleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all marks bit 0x1 and returns true; any other field id leaves the flags unchanged and
   * returns false.
   */
  private boolean onChangeTitleLayout(NormalTitleBinding TitleLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * The flags are cleared under the lock before the title binding runs.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }

  /**
   * Accepts any variable id by returning true and keeps nothing, since the layout declares no
   * variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
