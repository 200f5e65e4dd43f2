/*
 * Binds the uppaid_order_popup layout. It finds the popup's views once, hands three of them to the
 * parent's fields, and keeps a single dirty flag. There are no variables to apply, so a rebind
 * only clears that flag. Construction maps the views, tags the root with this binding and
 * schedules one rebind.
 */
package com.ralmetor.wangfou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public class UppaidOrderPopupBindingImpl extends UppaidOrderPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array. Slot 0 is read as the root
        // LinearLayout, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_remaining, 1);
        sViewsWithIds.put(R.id.layout_pay, 2);
        sViewsWithIds.put(R.id.withdraw_text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UppaidOrderPopupBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UppaidOrderPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. Slots are passed in the
        // parent's parameter order, so layout_pay from slot 2 comes first and time_remaining from
        // slot 1 second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts at all ones and is set to 0x1 here, so hasPendingBindings reports true
        // until executeBindings resets it to 0.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
