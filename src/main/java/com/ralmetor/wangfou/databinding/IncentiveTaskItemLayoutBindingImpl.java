/*
 * Binds an incentive task row's eleven views to typed fields and tracks whether a binding pass is
 * due. The public constructor has mapBindings fill an eleven-slot array, slot 0 with the root
 * found by its binding tag and slots 1 to 10 with views found by id. The private constructor
 * passes ten of those slots to the base class, keeps the root LinearLayout in its own field, tags
 * the root and calls invalidateAll. mDirtyFlags, locked on this, links invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class IncentiveTaskItemLayoutBindingImpl extends IncentiveTaskItemLayoutBinding {

    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is not listed here; the root is matched by its binding tag instead of an id.
        sIncludes = null;
        // Each entry maps a view id to the slot mapBindings fills, so state_img goes to slot 1 and
        // withdraw_text to slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_img, 1);
        sViewsWithIds.put(R.id.state_tv, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.text1, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.incentive_money, 7);
        sViewsWithIds.put(R.id.with_draw_layout, 8);
        sViewsWithIds.put(R.id.withdraw_loading, 9);
        sViewsWithIds.put(R.id.withdraw_text, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public IncentiveTaskItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 through 10; a listed id that is not in the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncentiveTaskItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked. Arguments follow the base constructor's
        // order, not slot order: slot 7 (incentive_money) comes first and slot 1 (state_img)
        // third.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ProgressBar) bindings[6]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[10]
            );
        // The root is held here, not in the base class, and must have been found for slot 0, or
        // the setTag call below throws NullPointerException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag string so the root's view tag is free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Lowers the all-ones flags set by the field initializer to 0x1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against hasPendingBindings and executeBindings on other
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass is still due; only executeBindings sets them back to zero.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions there is nothing to write to the views; clearing the flags makes
        // hasPendingBindings return false.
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
