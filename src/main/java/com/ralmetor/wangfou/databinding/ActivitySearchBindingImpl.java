/*
 * Concrete search binding. mapBindings walks the view tree into a 12-element array: the root
 * LinearLayout at 0 and eleven views found by id at 1 through 11. The private constructor reorders
 * those slots into the base class's parameter order and keeps slot 0 for itself. mDirtyFlags,
 * under this object's lock, is set by invalidateAll, read by hasPendingBindings and zeroed by
 * executeBindings.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralmetor.wangfou.R;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; every view except the root is found through the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 11 are bindings-array indices and follow the order in which the layout lists
        // the views; with the root at 0 they need the length of 12 passed to mapBindings.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.clear_search, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.search_info, 5);
        sViewsWithIds.put(R.id.delete_search_history_icon, 6);
        sViewsWithIds.put(R.id.search_history, 7);
        sViewsWithIds.put(R.id.hot_search, 8);
        sViewsWithIds.put(R.id.search_result, 9);
        sViewsWithIds.put(R.id.empty_search_layout, 10);
        sViewsWithIds.put(R.id.publish, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length must exceed the highest index in sViewsWithIds (11), or those views
        // have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The slots are taken out of order to fit the base
        // constructor; for example back comes from index 1, clearSearch from 3 and
        // deleteSearchHistoryIcon from 6. Each cast must match the view at that index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[2]
            , (RecyclerView) bindings[8]
            , (FloatingActionButton) bindings[11]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; earlier bits are overwritten.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; hasPendingBindings stays true until that pass zeroes the
        // flags.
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

    /**
     * Ignores the id and the value and returns true for any call.
     */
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
