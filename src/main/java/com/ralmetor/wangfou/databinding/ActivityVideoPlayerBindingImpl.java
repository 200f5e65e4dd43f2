/*
 * Concrete binding for a layout whose root ConstraintLayout holds one normal_title include and no
 * other views with ids, with no variables or expressions. mapBindings fills a two-slot array, the
 * root in slot 0 and the included binding in slot 1, which become the root and titleLayout fields.
 * Invalidation, pending checks, the lifecycle owner and each binding pass are forwarded to the
 * title binding, the one observed field, and mDirtyFlags is accessed under a lock on this.
 */
package com.ralmetor.wangfou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetor.wangfou.BR;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0, the root, includes normal_title into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {com.ralmetor.wangfou.R.layout.normal_title});
        // No views are looked up by id, so the map is null.
        sViewsWithIds = null;
    }

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, titleLayout at local id 0; slot 0 is the root and fills the root
        // field, so no separate root reference is kept.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralmetor.wangfou.databinding.NormalTitleBinding) bindings[1]
            );
        // this.root is the ConstraintLayout field, not the constructor's View parameter; clearing
        // its tag removes the marker mapBindings used.
        this.root.setTag(null);
        setContainedBinding(this.titleLayout);
        // Here root is the View parameter, tagged so DataBindingUtil.getBinding finds this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, replacing the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, since the pass only delegates to it.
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
        // A pending title binding counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.ralmetor.wangfou.databinding.NormalTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.ralmetor.wangfou.databinding.NormalTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) of the title marks this binding dirty.
            case BR._all: {
                synchronized(this) {
                        // OR-ed so an outstanding 0x2 is kept.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: values are dropped and true is returned for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before delegating, so flags set during the child's pass remain.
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
