/*
 * Maps the video H5 layout into slots, with the included title's binding in slot 1, passes them to
 * ActivityH5ForVideoBinding and links the title binding as its child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * titleLayout, so the two rebind together. mDirtyFlags holds bit 0x1 for a whole-object change
 * reported by the title and bit 0x2 for a full invalidation.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

/**
 * Concrete binding that maps the view tree into 8 slots and keeps titleLayout's bindings in step
 * with its own.
 */
public class ActivityH5ForVideoBindingImpl extends ActivityH5ForVideoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the eight slots mapBindings fills, counting the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include hangs under slot 0, the root, and its binding takes slot 1 using
    // R.layout.normal_title.
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    sViewsWithIds = new SparseIntArray();
    // These slots must match the constructor casts: tv_ratio_display in slot 2 becomes
    // tvRatioDisplay, constraintlayout in slot 5 becomes constraintlayout, and loading_layout in
    // slot 7 becomes loadingLayout.
    sViewsWithIds.put(R.id.tv_ratio_display, 2);
    sViewsWithIds.put(R.id.switch_snap, 3);
    sViewsWithIds.put(R.id.seekbar_ratio, 4);
    sViewsWithIds.put(R.id.constraintlayout, 5);
    sViewsWithIds.put(R.id.web_view, 6);
    sViewsWithIds.put(R.id.loading_layout, 7);
  }

  private final LinearLayout boundView0;

  /**
   * All bits stay set until the constructor's invalidateAll replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  public ActivityH5ForVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityH5ForVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (SeekBar) bindings[4]
        , (SwitchCompat) bindings[3]
        , (NormalTitleBinding) bindings[1]
        , (TextView) bindings[2]
        , (WebView) bindings[6]
        );
    this.boundView0 = (LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    // Links titleLayout as a child of this binding before invalidateAll below reaches it.
    setContainedBinding(titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    // Also invalidates the title, so one full invalidation redoes both bindings.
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
    // A pending title pass keeps this binding pending even when its own flags are 0.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title then observes with the same owner as this binding.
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
  private boolean onChangeTitleLayout(NormalTitleBinding TitleLayout, int fieldId) {
    // Only BR._all sets bit 0x1 and reports a change; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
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
    // The title's pending bindings run right after the flags are cleared.
    executeBindingsOn(titleLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id and stores nothing.
    return true;
  }
}
