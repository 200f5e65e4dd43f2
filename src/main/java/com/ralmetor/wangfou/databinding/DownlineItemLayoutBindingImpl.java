/*
 * Maps the downline_item_layout views into DownlineItemLayoutBinding without binding any data.
 * mapBindings walks the root and fills a six-slot array from the id table. The constructor casts
 * each slot to its field and calls invalidateAll. The dirty flag is set by invalidateAll and
 * cleared by executeBindings, which does nothing else because no field is watched.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public class DownlineItemLayoutBindingImpl extends DownlineItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root item layout, found by its tag; the ids here fill slots 1 to 5, so the
    // array size passed to mapBindings is 6.
    sViewsWithIds.put(R.id.index, 1);
    sViewsWithIds.put(R.id.header_img, 2);
    sViewsWithIds.put(R.id.user_name, 3);
    sViewsWithIds.put(R.id.is_vip, 4);
    sViewsWithIds.put(R.id.bounty, 5);
  }

  public DownlineItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DownlineItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, matching onFieldChange, which returns false for every change because
    // nothing is observed.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[5]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[3]
      );
    this.item.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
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
    return true;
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
      flag 0 (0x1L): null
    flag mapping end*/
}
