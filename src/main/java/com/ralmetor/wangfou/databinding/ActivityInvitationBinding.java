/*
 * Holds typed references to the views of the activity_invitation layout: text views for reward
 * amounts, codes, counts and levels, four CardView sections, a ProgressBar, image views, and
 * several LinearLayout and ConstraintLayout containers. The static inflate and bind methods
 * inflate or attach that layout through ViewDataBinding and return an instance of a concrete
 * subclass, whose constructor fills every final field once. Callers then read or update views
 * through these fields instead of looking them up by id. No binding variables are exposed here, so
 * all content is set from code.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class ActivityInvitationBinding extends ViewDataBinding {
  /**
   * Each field is final and set only in the constructor, so it refers to the same view object for
   * the life of the binding.
   */
  @NonNull
  public final TextView activeTaskRewardMoney;

  @NonNull
  public final ImageFilterView back;

  /**
   * The four CardView fields are separate sections of the layout; each is a container, so content
   * is changed through the views inside it.
   */
  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView invitationCode;

  /**
   * This is typed as LinearLayout rather than TextView. It has no text of its own, so content is
   * reached through its children.
   */
  @NonNull
  public final LinearLayout invitationDate;

  @NonNull
  public final LinearLayout invitationRule;

  @NonNull
  public final ImageView invitationTopImg;

  @NonNull
  public final ImageView inviteFriendGetMoney;

  /**
   * This and the other ConstraintLayout fields are containers, useful for visibility or click
   * handling on a whole block rather than for text.
   */
  @NonNull
  public final ConstraintLayout layoutMyActiveTask;

  @NonNull
  public final ConstraintLayout layoutReferralReward;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final TextView messageOfReceivedReward;

  @NonNull
  public final TextView moneyFlag;

  @NonNull
  public final LinearLayout needMoreOrderToUp;

  @NonNull
  public final TextView needMoreUserCount;

  @NonNull
  public final TextView needOrderCount;

  @NonNull
  public final TextView nextSalerTitle;

  @NonNull
  public final TextView orderCountProgress;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView referralReward;

  @NonNull
  public final TextView salerLevel;

  /**
   * This is a ProgressBar, so its value is set with setProgress against its max rather than as
   * text.
   */
  @NonNull
  public final ProgressBar salerLevelProgress;

  @NonNull
  public final TextView salerRateTv;

  @NonNull
  public final TextView salerTitle;

  @NonNull
  public final TextView sublineUserCount;

  @NonNull
  public final TextView timeOfReceivedReward;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final LinearLayout toNextLevelRule;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView totalWithdrawnAmount;

  @NonNull
  public final TextView validReferralsCount;

  @NonNull
  public final TextView withdrawBtn;

  @NonNull
  public final LinearLayout withdrawDate;

  @NonNull
  public final TextView withdrawMoneyAmountTv;

  /**
   * Parameters arrive in the same order as the fields. Many share the TextView type, so a subclass
   * that swaps two arguments still compiles but assigns the wrong view to a field.
   */
  protected ActivityInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeTaskRewardMoney, ImageFilterView back, CardView card1, CardView card2,
      CardView card3, CardView card4, ImageView copy, TextView invitationCode,
      LinearLayout invitationDate, LinearLayout invitationRule, ImageView invitationTopImg,
      ImageView inviteFriendGetMoney, ConstraintLayout layoutMyActiveTask,
      ConstraintLayout layoutReferralReward, ConstraintLayout layoutTitle, LinearLayout line1,
      TextView messageOfReceivedReward, TextView moneyFlag, LinearLayout needMoreOrderToUp,
      TextView needMoreUserCount, TextView needOrderCount, TextView nextSalerTitle,
      TextView orderCountProgress, TextView rate, TextView referralReward, TextView salerLevel,
      ProgressBar salerLevelProgress, TextView salerRateTv, TextView salerTitle,
      TextView sublineUserCount, TextView timeOfReceivedReward, TextView titleLayout,
      LinearLayout toNextLevelRule, ConstraintLayout topView, TextView totalWithdrawnAmount,
      TextView validReferralsCount, TextView withdrawBtn, LinearLayout withdrawDate,
      TextView withdrawMoneyAmountTv) {
    // The base class keeps the root view and component, and _localFieldCount sizes its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeTaskRewardMoney = activeTaskRewardMoney;
    this.back = back;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.copy = copy;
    this.invitationCode = invitationCode;
    this.invitationDate = invitationDate;
    this.invitationRule = invitationRule;
    this.invitationTopImg = invitationTopImg;
    this.inviteFriendGetMoney = inviteFriendGetMoney;
    this.layoutMyActiveTask = layoutMyActiveTask;
    this.layoutReferralReward = layoutReferralReward;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.messageOfReceivedReward = messageOfReceivedReward;
    this.moneyFlag = moneyFlag;
    this.needMoreOrderToUp = needMoreOrderToUp;
    this.needMoreUserCount = needMoreUserCount;
    this.needOrderCount = needOrderCount;
    this.nextSalerTitle = nextSalerTitle;
    this.orderCountProgress = orderCountProgress;
    this.rate = rate;
    this.referralReward = referralReward;
    this.salerLevel = salerLevel;
    this.salerLevelProgress = salerLevelProgress;
    this.salerRateTv = salerRateTv;
    this.salerTitle = salerTitle;
    this.sublineUserCount = sublineUserCount;
    this.timeOfReceivedReward = timeOfReceivedReward;
    this.titleLayout = titleLayout;
    this.toNextLevelRule = toNextLevelRule;
    this.topView = topView;
    this.totalWithdrawnAmount = totalWithdrawnAmount;
    this.validReferralsCount = validReferralsCount;
    this.withdrawBtn = withdrawBtn;
    this.withdrawDate = withdrawDate;
    this.withdrawMoneyAmountTv = withdrawMoneyAmountTv;
  }

  /**
   * Delegates with the default component. root supplies layout parameters and, when attachToRoot
   * is true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass a component explicitly. All inflation goes through inflateInternal
   * with R.layout.activity_invitation.
   */
  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityInvitationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invitation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is returned detached and must be attached by the
   * caller, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityInvitationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invitation, null, false, component);
  }

  /**
   * For a view already inflated from activity_invitation: it creates the binding over the existing
   * views instead of inflating new ones.
   */
  public static ActivityInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base class which binding to build for the view before the cast.
   */
  @Deprecated
  public static ActivityInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitationBinding)bind(component, view, R.layout.activity_invitation);
  }
}
