/*
 * Finds the views of the edit-item layout through a fixed id-to-slot table, hands them to
 * ActivityEditItemBinding and keeps one dirty bit in mDirtyFlags. The constructor calls
 * mapBindings to fill a nine-slot array, casts the slots into the parent's fields, records itself
 * on the root and calls invalidateAll. invalidateAll sets the bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effective.android.panel.view.panel.PanelView;
import com.ralmetor.wangfou.R;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityEditItemBindingImpl extends ActivityEditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: header_layout takes slot 1
        // and becomes headerLayout, and add_btn takes slot 5 and becomes addBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.text_style_btn, 4);
        sViewsWithIds.put(R.id.add_btn, 5);
        sViewsWithIds.put(R.id.down_keyboard, 6);
        sViewsWithIds.put(R.id.panel_text_style, 7);
        sViewsWithIds.put(R.id.panel_add, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids above in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (PanelView) bindings[8]
            , (PanelView) bindings[7]
            , (ImageView) bindings[4]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then lets DataBindingUtil.getBinding on the root
        // return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first pass.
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
        boolean variableSet = true;
            // Returns true for every id and keeps no reference to the value.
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
            // Because this uses the same lock as hasPendingBindings, that method reports false
            // once a pass has run, until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
