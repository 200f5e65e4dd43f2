/*
 * Maps the knowledge_set_layout views into KnowledgeSetLayoutBinding and binds no data.
 * mapBindings uses the id table to fill an eleven-slot array. The constructor casts the slots into
 * the superclass fields and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), stays
 * set until executeBindings clears it.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public class KnowledgeSetLayoutBindingImpl extends KnowledgeSetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ten ids fill slots 1 to 10 and the root takes slot 0, which is why mapBindings is given 11;
    // adding a view needs a new slot here, a larger count and a matching cast below.
    sViewsWithIds.put(R.id.img, 1);
    sViewsWithIds.put(R.id.review_btn, 2);
    sViewsWithIds.put(R.id.review_count, 3);
    sViewsWithIds.put(R.id.title_layout, 4);
    sViewsWithIds.put(R.id.header_img, 5);
    sViewsWithIds.put(R.id.user_name, 6);
    sViewsWithIds.put(R.id.more, 7);
    sViewsWithIds.put(R.id.async_layout, 8);
    sViewsWithIds.put(R.id.async_icon, 9);
    sViewsWithIds.put(R.id.async_loading, 10);
  }

  public KnowledgeSetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private KnowledgeSetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not the slot order: asyncIcon comes
    // first, from slot 9.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
      , (android.widget.FrameLayout) bindings[8]
      , (android.widget.ProgressBar) bindings[10]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the root's plain tag, which mapBindings used to find it; setRootTag then records this
    // binding on the root.
    this.knowledgeSetItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Reports every variable id as handled without storing anything, so setting a variable never
    // schedules a rebind.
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
