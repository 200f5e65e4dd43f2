/*
 * Turns an activity_add_upline view tree into the typed fields of ActivityAddUplineBinding and
 * runs its binding passes. mapBindings gathers the tree into 8 slots, with sIncludes placing the
 * included title at slot 1 and sViewsWithIds placing the other views at slots 2 to 7. mDirtyFlags,
 * changed under the object's lock, marks pending work, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on titleLayout too, so the title bar is handled
 * in the same pass.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

/**
 * Concrete binding that maps the view tree into 8 slots and keeps titleLayout's bindings in step
 * with its own.
 */
public class ActivityAddUplineBindingImpl extends ActivityAddUplineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root LinearLayout; its include named normal_title lands in slot 1 as a
    // NormalTitleBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot, for example R.id.bind_btn to 7, which the constructor casts to
    // Button for bindBtn.
    sViewsWithIds.put(R.id.editTextInvitationCode, 2);
    sViewsWithIds.put(R.id.textNotFound, 3);
    sViewsWithIds.put(R.id.layoutInviterInfo, 4);
    sViewsWithIds.put(R.id.imageHead, 5);
    sViewsWithIds.put(R.id.textUserName, 6);
    sViewsWithIds.put(R.id.bind_btn, 7);
  }

  private final LinearLayout boundView0;

  /**
   * Bit 0x1 is set when titleLayout reports a change and invalidateAll writes 2L; any nonzero
   * value counts as pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddUplineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityAddUplineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves id 0, the id onFieldChange uses for titleLayout.
    super(bindingComponent, root, 1
        , (Button) bindings[7]
        , (EditText) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (NormalTitleBinding) bindings[1]
        );
    this.boundView0 = (LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    setContainedBinding(titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    // The include is invalidated as well, so the next pass rebinds the title bar too.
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
  private boolean onChangeTitleLayout(NormalTitleBinding TitleLayout, int fieldId) {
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
      // Flags are cleared under the lock before titleLayout runs, so a change arriving during the
      // pass sets them again rather than being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist here, so the value is ignored and true is returned for every id.
    return true;
  }
}
