/*
 * Concrete ranking binding built around one nested title binding. mapBindings fills a 6-element
 * array: the root LinearLayout at 0, the included title's binding at 1, and views found by id at 2
 * through 5. The private constructor hands slots 1 to 5 to the base class. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach titleLayout as well as this
 * object's mDirtyFlags.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

/**
 * Concrete binding that maps the view tree into 6 slots and keeps titleLayout's bindings in step
 * with its own.
 */
public class ActivityRankingBindingImpl extends ActivityRankingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The root (slot 0) has one include named normal_title, inflated from R.layout.normal_title,
    // whose binding is stored at index 1.
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    sViewsWithIds = new SparseIntArray();
    // Values are bindings-array indices 2 to 5, placed after the include's index 1; together with
    // the root they account for the length of 6.
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycle_view, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.empty_hint_tv, 5);
  }

  private final LinearLayout boundView0;

  /**
   * All bits set, so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityRankingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityRankingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, numbered 0, which is titleLayout. Each cast relies on the index
    // assigned in sViewsWithIds, and a mismatch throws ClassCastException.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (NormalTitleBinding) bindings[1]
        );
    this.boundView0 = (LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    // Makes this binding the title's container, so a rebind the title requests is scheduled
    // through this binding.
    setContainedBinding(titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 (value 2) and clears everything else; bit 0 is left for title change notices.
        mDirtyFlags = 2L;
    }
    // The title is invalidated as well, so executeBindingsOn in the next pass has work to do
    // there.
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
    // Reports pending when the nested title is dirty, even if this binding's own flags are 0.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title binding gets the same owner as this one.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists; other ids return false.
        return onChangeTitleLayout((NormalTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(NormalTitleBinding TitleLayout, int fieldId) {
    // Only the whole-object change id marks this binding dirty; specific property ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          // The OR preserves existing bits; after invalidateAll (2) this gives 3.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs after the flags are cleared, carrying the title's pending bindings out in the same
    // pass.
    executeBindingsOn(titleLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and value without storing anything.
    return true;
  }
}
