/*
 * Finds the seven named views of the first-screen layout and its FrameLayout root through an
 * id-to-slot table, passes them to ActivityFirstBinding and tracks a single dirty bit. The
 * constructor fills an eight-slot array with mapBindings, casts the slots, records itself on the
 * root and calls invalidateAll, which sets the bit and requests a rebind. executeBindings clears
 * the bit and hasPendingBindings reads it, both under the instance lock.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityFirstBindingImpl extends ActivityFirstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers feed the casts below: splash takes slot 1 and becomes the ImageView splash,
        // and agree takes slot 7 and becomes the Button agree.
        sViewsWithIds.put(R.id.splash, 1);
        sViewsWithIds.put(R.id.privacy, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.user_agreement, 4);
        sViewsWithIds.put(R.id.privacy_agreement, 5);
        sViewsWithIds.put(R.id.exit, 6);
        sViewsWithIds.put(R.id.agree, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the FrameLayout root in slot 0 and the seven ids above in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (CheckBox) bindings[3]
            , (Button) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, setRootTag lets DataBindingUtil.getBinding on the
        // root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag, and it replaces the all-ones initial value.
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
            // Every id is reported as set, and the value is not stored.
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
            // Resetting to 0 is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
