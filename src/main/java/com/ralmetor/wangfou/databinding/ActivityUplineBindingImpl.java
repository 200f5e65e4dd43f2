/*
 * Concrete binding for a LinearLayout-rooted layout with one normal_title include and eight views
 * found by id; it holds no variables or expressions. The public constructor gathers ten views with
 * mapBindings, and the private one passes them into ActivityUplineBinding's fields. The only
 * observed field is the included title binding, so invalidation, pending checks, the lifecycle
 * owner and each binding pass end in a call on that child. Later access to mDirtyFlags is locked
 * on this, so setting and clearing flags do not interleave.
 */
package com.ralmetor.wangfou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetor.wangfou.BR;

public class ActivityUplineBindingImpl extends ActivityUplineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 is the root, which includes normal_title into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {com.ralmetor.wangfou.R.layout.normal_title});
        // Views with ids take slots 2 to 9; add_upline in slot 9 becomes the addUpline button, the
        // first superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_upline, 2);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.header_img, 3);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.user_name, 4);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.is_vip, 5);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.bounty, 6);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.emptyView, 7);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.empty_hint_tv, 8);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.add_upline, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUplineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10-slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUplineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, titleLayout at local id 0; slots are reordered to match the
        // superclass parameters, so bindings[9] comes first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralmetor.wangfou.databinding.NormalTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag; the root is kept only for this.
        this.mboundView0.setTag(null);
        // Makes the title binding a child so it rebinds within this binding's pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Queues the first pass with the flags at 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full rebind; assignment drops the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because executeBindings does nothing but delegate to
        // it.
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
        // Pending work in the title binding makes this binding pending too, even when its own
        // flags are 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids return false and no rebind follows.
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
                        // OR-ed so a pending 0x2 from invalidateAll survives, giving 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; the value is ignored, though true is returned for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so flags set while the child runs remain for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings; nothing else is bound here.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
