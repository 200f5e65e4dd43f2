/*
 * Binds a LinearLayout-rooted layout that includes one normal_title layout and nine views found by
 * id, and has no variables or expressions of its own. The public constructor collects all eleven
 * views into one array with mapBindings, and the private constructor hands them to the superclass
 * in its parameter order. The only observed field is the included title binding, so invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to that child once this
 * binding's own flags are handled. After construction, every read and write of mDirtyFlags locks
 * on this, so invalidation and the clearing pass cannot interleave.
 */
package com.ralmetor.wangfou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetor.wangfou.BR;

public class ActivityShareBindingImpl extends ActivityShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include of normal_title, whose binding is placed in slot 1;
        // the size 11 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"normal_title"},
            new int[] {1},
            new int[] {com.ralmetor.wangfou.R.layout.normal_title});
        // View ids map to slots 2 to 10, after the root (0) and the include (1); for example a
        // view with id code lands in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.share_view, 2);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.bg, 3);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.code, 4);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.share_knowledge_set, 5);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.title, 6);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.knowledge_set_cover, 7);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.code1, 8);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.play_icon, 9);
        sViewsWithIds.put(com.ralmetor.wangfou.R.id.share_types_rv, 10);
    }
    /**
     * Root view, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 11-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the title binding is field 0, which is what
        // onFieldChange switches on; slots are passed out of numeric order to match the superclass
        // parameters.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.ralmetor.wangfou.databinding.NormalTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so it is rebound through this binding's pass.
        setContainedBinding(this.titleLayout);
        // Tags the root so DataBindingUtil.getBinding(root) returns this object.
        setRootTag(root);
        // Sets the dirty flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind bit; assigning instead of OR-ing replaces the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because executeBindings only delegates to it.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags, for example right after construction
            // when they hold 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags at 0, pending work in the title binding counts as pending
        // here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included layout uses the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id falls through to false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.ralmetor.wangfou.databinding.NormalTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.ralmetor.wangfou.databinding.NormalTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) of the title marks this binding dirty. Any other
            // field id returns false and schedules nothing.
            case BR._all: {
                synchronized(this) {
                        // OR-ed so a pending 0x2 from invalidateAll is kept, giving 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is dropped, yet every id reports true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported during the pass sets
            // them again and leaves another pass pending.
            mDirtyFlags = 0;
        }
        // The only binding work is running the title binding's pending bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
