/*
 * Gives typed access to the views of the activity_incentive layout: a back control, a header, two
 * images, and text views for the personal and team level, order count and rate. The static inflate
 * and bind methods create or attach the layout through ViewDataBinding and return an instance of a
 * concrete subclass. That subclass's constructor fills these final fields once, so callers read
 * views without looking them up by id.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class ActivityIncentiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView back;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView personalLevelTitle;

  @NonNull
  public final TextView personalOrderCount;

  @NonNull
  public final TextView personalRate;

  @NonNull
  public final TextView teamLevelOrderCount;

  @NonNull
  public final TextView teamLevelTitle;

  @NonNull
  public final TextView teamRate;

  @NonNull
  public final TextView titleLayout;

  /**
   * The subclass passes each view already found in the inflated hierarchy. _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected ActivityIncentiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView back, ConstraintLayout head, ImageView img1, ImageView img2,
      TextView personalLevelTitle, TextView personalOrderCount, TextView personalRate,
      TextView teamLevelOrderCount, TextView teamLevelTitle, TextView teamRate,
      TextView titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.head = head;
    this.img1 = img1;
    this.img2 = img2;
    this.personalLevelTitle = personalLevelTitle;
    this.personalOrderCount = personalOrderCount;
    this.personalRate = personalRate;
    this.teamLevelOrderCount = teamLevelOrderCount;
    this.teamLevelTitle = teamLevelTitle;
    this.teamRate = teamRate;
    this.titleLayout = titleLayout;
  }

  /**
   * Uses the default component set through DataBindingUtil, so callers need not pass one. When
   * attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path for this class ends here or in the two-argument variant, both keyed by
   * R.layout.activity_incentive.
   */
  @Deprecated
  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityIncentiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_incentive, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached (null root, attachToRoot false), so the caller
   * must attach binding.getRoot() itself.
   */
  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityIncentiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_incentive, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_incentive, such as an activity's content view,
   * instead of inflating a new one.
   */
  public static ActivityIncentiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can pair the view with this layout's binding before the
   * cast.
   */
  @Deprecated
  public static ActivityIncentiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIncentiveBinding)bind(component, view, R.layout.activity_incentive);
  }
}
