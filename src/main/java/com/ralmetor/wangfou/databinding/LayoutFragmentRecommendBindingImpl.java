/*
 * Binds the recommend fragment layout's refresh container, list, empty view and hint text to typed
 * fields and tracks whether a binding pass is pending. mapBindings fills a five-slot array, slot 0
 * with the root FrameLayout and slots 1 to 4 by id. The private constructor passes slots 1 to 4 to
 * the base class, keeps the root in mboundView0, tags the root and calls invalidateAll.
 * mDirtyFlags, locked on this, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetor.wangfou.R;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class LayoutFragmentRecommendBindingImpl extends LayoutFragmentRecommendBinding {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout, found by its binding tag; the others are found by id.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        // These ids fill slots 2 to 4, so recycle_view goes to slot 2 and empty_hint_tv to slot 4.
        sViewsWithIds.put(R.id.recycle_view, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.empty_hint_tv, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutFragmentRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 to 4; any listed view that is not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable fields. The base constructor takes the slots in
        // reverse, from slot 4 (empty_hint_tv) down to slot 1 (refresh_layout).
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        // Slot 0 must hold the root, or setTag below throws NullPointerException.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag string that mapBindings matched on.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones initial value, and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with reads and clears on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass is due; only executeBindings resets them.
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
        // After this reset, hasPendingBindings returns false until the next invalidateAll.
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
