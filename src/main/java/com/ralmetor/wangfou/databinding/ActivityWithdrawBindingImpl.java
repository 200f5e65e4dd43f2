/*
 * Wires the activity_withdraw hierarchy into ActivityWithdrawBinding and keeps the included title
 * bar binding in step with it. The static tables tell mapBindings where to put each view in a
 * four-slot array. The private constructor casts those slots into the fields, registers the title
 * binding as contained and calls invalidateAll. mDirtyFlags, guarded by synchronized(this),
 * records pending work: invalidateAll and title changes set bits, and executeBindings clears them
 * and then runs the title binding's own bindings.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root LinearLayout, 1 is the included normal_title binding, which
    // setIncludes places inside slot 0's view, and 2 and 3 are the id-mapped views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {R.layout.normal_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.magic_indicator, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, matching the single tracked field, titleLayout, which
    // onFieldChange handles as localFieldId 0.
    super(bindingComponent, root, 1
      , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
      , (com.ralmetor.wangfou.databinding.NormalTitleBinding) bindings[1]
      , (androidx.viewpager.widget.ViewPager) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's plain tag, which mapBindings read to locate it; setRootTag then
    // records this binding on the root.
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, the flag tied to no field, so the next executeBindings runs; the
        // title binding is invalidated separately below.
        mDirtyFlags = 0x2L;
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
    // Pending work in the included title binding also counts, so a clean parent with a dirty child
    // still reports true.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included title binding observes with the same lifecycle as this
    // one.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleLayout((com.ralmetor.wangfou.databinding.NormalTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(NormalTitleBinding TitleLayout, int fieldId) {
    switch (fieldId) {
      // BR._all is a change to the title binding as a whole and sets dirty bit 0x1.
      case BR._all: {
        synchronized(this) {
                // OR rather than assignment, so a bit already set by invalidateAll is kept.
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before executeBindingsOn, so a change arriving while the child rebinds
        // sets fresh bits instead of being wiped.
        mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
