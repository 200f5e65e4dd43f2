/*
 * Binds the home fragment layout's search bar, image, indicator and pager to typed fields and
 * tracks a pending binding pass. mapBindings fills a five-slot array, and the private constructor
 * casts four of the slots for the base class and keeps the root LinearLayout from slot 0 itself.
 * After tagging the root, the constructor calls invalidateAll, which sets the dirty flag and
 * schedules a pass. hasPendingBindings reads that flag, and executeBindings clears it, each under
 * a lock on this.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralmetor.wangfou.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Has no variables and no expressions, so a binding pass only clears the dirty flag.
 */
public class LayoutFragmentHomeBindingImpl extends LayoutFragmentHomeBinding {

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
        // Slot 0 is the root LinearLayout, found by its binding tag; the others are found by id.
        sViewsWithIds.put(R.id.search, 1);
        // The ids fill slots 1 to 4, so the view with id guild goes to slot 2 and viewPager to
        // slot 4.
        sViewsWithIds.put(R.id.guild, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array for the root plus four views; any view not found leaves a
        // null slot, which the casts pass through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The base constructor takes slot 2 (guild,
        // an ImageView) first, then slots 3, 1 and 4, so the argument order is not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (MagicIndicator) bindings[3]
            , (LinearLayout) bindings[1]
            , (ViewPager) bindings[4]
            );
        // Slot 0 must hold the root; if it were null, setTag below would throw
        // NullPointerException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag string mapBindings matched on.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones initial value, and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with reads and clears made on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever flag 0 is set, that is, after construction or invalidateAll and before
        // executeBindings.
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
        // Resetting to zero is all a pass does here, and it ends the pending state seen by
        // hasPendingBindings.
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
