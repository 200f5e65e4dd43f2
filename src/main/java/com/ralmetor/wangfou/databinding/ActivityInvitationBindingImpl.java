/*
 * Implements the invitation binding for a layout with no binding variables or expressions. A
 * static table gives each of 39 view ids a slot, and mapBindings walks the inflated tree once to
 * fill a 40-slot array, with slot 0 holding the root ConstraintLayout. The constructor reorders
 * those slots into the parent's parameters, tags the root and schedules a first rebind. That
 * rebind only clears the dirty flag, because no values are written into views.
 */
package com.ralmetor.wangfou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public class ActivityInvitationBindingImpl extends ActivityInvitationBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run in layout order: top_view is 1 and activeTaskRewardMoney is 39. Adding an id
        // means a new slot here, a larger size passed to mapBindings, and a new cast in the
        // constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.invitation_top_img, 2);
        sViewsWithIds.put(R.id.invite_friend_get_money, 3);
        sViewsWithIds.put(R.id.layout_referral_reward, 4);
        sViewsWithIds.put(R.id.money_flag, 5);
        sViewsWithIds.put(R.id.referral_reward, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.invitation_rule, 10);
        sViewsWithIds.put(R.id.card1, 11);
        sViewsWithIds.put(R.id.messageOfReceivedReward, 12);
        sViewsWithIds.put(R.id.timeOfReceivedReward, 13);
        sViewsWithIds.put(R.id.invitationDate, 14);
        sViewsWithIds.put(R.id.invitation_code, 15);
        sViewsWithIds.put(R.id.copy, 16);
        sViewsWithIds.put(R.id.card2, 17);
        sViewsWithIds.put(R.id.toNextLevelRule, 18);
        sViewsWithIds.put(R.id.saler_title, 19);
        sViewsWithIds.put(R.id.saler_level, 20);
        sViewsWithIds.put(R.id.saler_rate_tv, 21);
        sViewsWithIds.put(R.id.rate, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(R.id.need_more_order_to_up, 24);
        sViewsWithIds.put(R.id.needOrderCount, 25);
        sViewsWithIds.put(R.id.nextSalerTitle, 26);
        sViewsWithIds.put(R.id.salerLevelProgress, 27);
        sViewsWithIds.put(R.id.orderCountProgress, 28);
        sViewsWithIds.put(R.id.card3, 29);
        sViewsWithIds.put(R.id.withdrawDate, 30);
        sViewsWithIds.put(R.id.sublineUserCount, 31);
        sViewsWithIds.put(R.id.validReferralsCount, 32);
        sViewsWithIds.put(R.id.totalWithdrawnAmount, 33);
        sViewsWithIds.put(R.id.withdraw_money_amount_tv, 34);
        sViewsWithIds.put(R.id.withdraw_btn, 35);
        sViewsWithIds.put(R.id.card4, 36);
        sViewsWithIds.put(R.id.layoutMyActiveTask, 37);
        sViewsWithIds.put(R.id.needMoreUserCount, 38);
        sViewsWithIds.put(R.id.activeTaskRewardMoney, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 40 is the 39 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is bindings[39] because the parent's parameters follow field
        // order while slots follow layout order. For example, card1 to card4 come from slots 11,
        // 17, 29 and 36.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[34]
            );
        // Slot 0 holds the root. Clearing its tag removes the layout marker used during mapping,
        // and setRootTag then links root to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the low bit is used, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This clears the flags and writes nothing to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
