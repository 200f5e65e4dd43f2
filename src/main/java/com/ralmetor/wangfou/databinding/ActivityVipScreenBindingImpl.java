/*
 * Concrete binding for activity_vip_screen that only locates views: it has no includes, variables,
 * expressions or observed fields. The public constructor maps twenty slots, the ConstraintLayout
 * root in slot 0 and nineteen views with ids in slots 1 to 19, and the private constructor passes
 * those views to the superclass. Because nothing is bound, the dirty flag only records whether a
 * pass is outstanding, and executeBindings merely clears it.
 */
package com.ralmetor.wangfou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipScreenBindingImpl extends ActivityVipScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so slot 1 goes to the first view with an id.
        sIncludes = null;
        // Ids map to slots 1 to 19; for example title_layout is slot 1 and reaches the titleLayout
        // field as the seventeenth superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.title_layout, 1);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.back, 2);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.title, 3);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.hint, 4);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.vip_bg, 5);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_price, 6);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.textView2, 7);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.price, 8);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.expire_time, 9);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_active_code, 10);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.active_code, 11);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.btn_active, 12);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.active_text, 13);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_free_trail, 14);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.progressBar, 15);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_pay, 16);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.withdraw_text, 17);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.pay_loading, 18);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.layout_privacy, 19);
    }
    /**
     * Root view, kept only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVipScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityVipScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has a field to handle; slots follow the
        // superclass's alphabetical parameter list, so bindings[11] (active_code) comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Tags the root so DataBindingUtil.getBinding returns this binding.
        setRootTag(root);
        // Queues an initial pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1, flag 0, is the only flag and stands for a full rebind; assignment replaces
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass even though that pass writes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero between invalidateAll and the next pass; there is no child binding to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: values are discarded, and true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
