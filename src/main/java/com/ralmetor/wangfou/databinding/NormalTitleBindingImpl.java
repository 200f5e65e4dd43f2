/*
 * Fills the header views from a BaseHeaderBean. setHeaderBean stores the bean, sets dirty bit 0x1
 * and requests a rebind. executeBindings then takes and clears the flags under the lock, reads
 * five bean properties and pushes three visibilities and two texts to the views. A null bean
 * leaves both texts null and all three visibility-driven views GONE. Slots are laid out as: 0
 * head, 1 back, 2 title, 3 right text, 4 custom right container and 5 view6.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralmetor.wangfou.BR;
import com.ralmetor.wangfou.R;
import com.ralmetor.wangfou.database.BaseHeaderBean;

public class NormalTitleBindingImpl extends NormalTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view6 has an id but no expression, so it is mapped by id into slot 5; mapBindings fills
        // slots 0 to 4 from the layout's bound views.
        sViewsWithIds.put(R.id.view6, 5);
    }

    public NormalTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count; the array indexes match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NormalTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        // Clears the tags on the five expression-bound views after mapping; view6 keeps its tag.
        this.back.setTag(null);
        this.customRightView.setTag(null);
        this.head.setTag(null);
        this.rightView.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit; together with 0x1 it makes up the 0x3L mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Only headerBean is a variable here. Any other id is reported as not set.
        if (BR.headerBean == variableId) {
            setHeaderBean((BaseHeaderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderBean(@Nullable BaseHeaderBean HeaderBean) {
        this.mHeaderBean = HeaderBean;
        // The bean is stored before the dirty bit is set, so the executeBindings pass triggered by
        // requestRebind reads the new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that its headerBean property changed.
        notifyPropertyChanged(BR.headerBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setHeaderBean call made during this
            // pass sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseHeaderBean headerBean = mHeaderBean;
        String headerBeanTitleName = null;
        String headerBeanRightText = null;
        int headerBeanBackVisibleViewVisibleViewGone = 0;
        int headerBeanRightVisibleViewVisibleViewGone = 0;
        int headerBeanCustomRightViewViewVisibleViewGone = 0;

        // Work is done only if the bean changed (0x1) or a full rebind is pending (0x2); for
        // example, after setHeaderBean the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean headerBeanBackVisible = false;
                boolean headerBeanRightVisible = false;
                boolean headerBeanCustomRightView = false;

                // With a null bean the three booleans stay false and both strings stay null.
                if (headerBean != null) {
                    // read headerBean.backVisible
                    headerBeanBackVisible = headerBean.isBackVisible();
                    // read headerBean.rightText
                    headerBeanRightText = headerBean.getRightText();
                    // read headerBean.titleName
                    headerBeanTitleName = headerBean.getTitleName();
                    // read headerBean.rightVisible
                    headerBeanRightVisible = headerBean.isRightVisible();
                    // read headerBean.customRightView
                    headerBeanCustomRightView = headerBean.getCustomRightView();
                }
            // Bits 0x4 to 0x80, set on the local copy, record which side of each VISIBLE/GONE
            // choice was taken; for example, backVisible true sets 0x8 and false sets 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(headerBeanBackVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(headerBeanRightVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(headerBeanCustomRightView) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read headerBean.backVisible ? VISIBLE : GONE
                headerBeanBackVisibleViewVisibleViewGone = ((headerBeanBackVisible) ? (View.VISIBLE) : (View.GONE));
                // read headerBean.rightVisible ? VISIBLE : GONE
                headerBeanRightVisibleViewVisibleViewGone = ((headerBeanRightVisible) ? (View.VISIBLE) : (View.GONE));
                // read headerBean.customRightView ? VISIBLE : GONE
                headerBeanCustomRightViewViewVisibleViewGone = ((headerBeanCustomRightView) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a bean with backVisible true, rightVisible false and customRightView false
        // makes back VISIBLE and both rightView and customRightView GONE, then sets the right and
        // title texts from the bean.
        if ((dirtyFlags & 0x3L) != 0) {
            this.back.setVisibility(headerBeanBackVisibleViewVisibleViewGone);
            this.customRightView.setVisibility(headerBeanCustomRightViewViewVisibleViewGone);
            // The text goes through TextViewBindingAdapter.setText, the data binding library's
            // text setter, rather than a direct call on the view.
            TextViewBindingAdapter.setText(this.rightView, headerBeanRightText);
            this.rightView.setVisibility(headerBeanRightVisibleViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.titleLayout, headerBeanTitleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBean
        flag 1 (0x2L): null
        flag 2 (0x4L): headerBean.backVisible ? VISIBLE : GONE
        flag 3 (0x8L): headerBean.backVisible ? VISIBLE : GONE
        flag 4 (0x10L): headerBean.rightVisible ? VISIBLE : GONE
        flag 5 (0x20L): headerBean.rightVisible ? VISIBLE : GONE
        flag 6 (0x40L): headerBean.customRightView ? VISIBLE : GONE
        flag 7 (0x80L): headerBean.customRightView ? VISIBLE : GONE
    flag mapping end*/
}
