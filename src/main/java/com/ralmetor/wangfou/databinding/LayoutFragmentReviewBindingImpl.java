/*
 * Implements the review layout binding: it maps the inflated tree once, including the nested
 * normal_title binding, and then tracks pending work with a bit mask. Bit 0x1 marks a change
 * reported by the title binding, and bit 0x2 marks a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the same call on to
 * titleLayout, so the outer binding and the title binding stay in step. The layout declares no
 * variables of its own.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

public class LayoutFragmentReviewBindingImpl extends LayoutFragmentReviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 the included title, and 2 to 6 the views with ids; slot 0
    // hosts the include at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    // Maps each view id to its slot in the bindings array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycle_view, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.empty_hint_tv, 5);
    sViewsWithIds.put(R.id.publish, 6);
  }

  private final ConstraintLayout boundView0;

  /**
   * Starts with every bit set, so the object counts as dirty even before invalidateAll sets the
   * value to 2.
   */
  private long mDirtyFlags = -1L;

  public LayoutFragmentReviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutFragmentReviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; field 0 is titleLayout, and onFieldChange
    // handles it.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (FloatingActionButton) bindings[6]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (NormalTitleBinding) bindings[1]
        );
    this.boundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root view.
    this.boundView0.setTag(null);
    // Registers the title binding as a child of this one, so it runs when this binding's
    // executeBindings calls executeBindingsOn.
    setContainedBinding(titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * After construction the flags equal 2, so hasPendingBindings is true until the first
   * executeBindings resets them to 0.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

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
   * Reacts only to BR._all: it ORs in 0x1, so flags of 0 become 1 and the binding becomes pending
   * again. Any other field id is ignored.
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
   * Clears the flags first, then runs any pending bindings on the title binding.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }

  /**
   * Returns true for every id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
