/*
 * Connects the tab layout's views to the typed fields; there are no variables or expressions.
 * mapBindings fills three slots: the root LinearLayout in 0, the title text in 1 and the line in
 * 2. The dirty-flag cycle only sets and clears one full-rebind bit, so executeBindings never
 * updates a view.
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

import com.ralmetor.wangfou.R;

public class TabLayoutBindingImpl extends TabLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both views have ids but no expressions, so they are mapped by id into slots 1 and 2.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.line, 2);
    }

    public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count that mapBindings fills before the private constructor casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the root's layout tag; setRootTag then links the root view to this binding.
        this.interview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag in the mapping below, and it marks a full rebind.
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
        boolean variableSet = true;
            // Every variable id is reported as set, and nothing is stored.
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
            // Clearing the flag is the whole pass, because no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
