/*
 * Declares the typed view holder for incentive_task_item_layout. It holds money, state and time
 * texts, two further texts, a state image and a progress bar, plus a withdraw area made of a
 * LinearLayout, a loading ProgressBar and a text. Subclasses hand the views to the constructor,
 * which stores each one in a final field. The inflate overloads load
 * R.layout.incentive_task_item_layout through ViewDataBinding.inflateInternal, and bind wraps an
 * already inflated root; forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

public abstract class IncentiveTaskItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView incentiveMoney;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView stateImg;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout withDrawLayout;

  @NonNull
  public final ProgressBar withdrawLoading;

  @NonNull
  public final TextView withdrawText;

  /**
   * Six TextView and two ProgressBar arguments share types, so they are matched only by position;
   * reordering them still compiles but stores views in the wrong fields.
   */
  protected IncentiveTaskItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView incentiveMoney, ProgressBar progressBar,
      ShapeableImageView stateImg, TextView stateTv, TextView text1, TextView text2, TextView time,
      LinearLayout withDrawLayout, ProgressBar withdrawLoading, TextView withdrawText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incentiveMoney = incentiveMoney;
    this.progressBar = progressBar;
    this.stateImg = stateImg;
    this.stateTv = stateTv;
    this.text1 = text1;
    this.text2 = text2;
    this.time = time;
    this.withDrawLayout = withDrawLayout;
    this.withdrawLoading = withdrawLoading;
    this.withdrawText = withdrawText;
  }

  @NonNull
  public static IncentiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncentiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncentiveTaskItemLayoutBinding>inflateInternal(inflater, R.layout.incentive_task_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncentiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncentiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the hierarchy is returned detached.
    return ViewDataBinding.<IncentiveTaskItemLayoutBinding>inflateInternal(inflater, R.layout.incentive_task_item_layout, null, false, component);
  }

  public static IncentiveTaskItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncentiveTaskItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an incentive_task_item_layout hierarchy.
    return (IncentiveTaskItemLayoutBinding)bind(component, view, R.layout.incentive_task_item_layout);
  }
}
