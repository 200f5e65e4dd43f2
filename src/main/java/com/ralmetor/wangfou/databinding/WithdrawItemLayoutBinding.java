/*
 * Holds the eleven views of the withdraw_item_layout layout as final fields. It creates them
 * either by inflating that layout or by binding a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal, or the inherited bind, with
 * R.layout.withdraw_item_layout and cast the result.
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

/**
 * Subclasses pass the concrete views to the constructor. Nothing in this class reads or changes
 * them afterwards.
 */
public abstract class WithdrawItemLayoutBinding extends ViewDataBinding {
  /**
   * headerImg and stateImg are the two ShapeableImageView fields. Nothing here sets their content.
   */
  @NonNull
  public final ShapeableImageView headerImg;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final ShapeableImageView stateImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout withDrawLayout;

  /**
   * withdrawLoading is the only ProgressBar among the fields, and withDrawLayout the only
   * container.
   */
  @NonNull
  public final ProgressBar withdrawLoading;

  @NonNull
  public final TextView withdrawMoney;

  @NonNull
  public final TextView withdrawState;

  @NonNull
  public final TextView withdrawText;

  @NonNull
  public final TextView withdrawTypeText;

  /**
   * Parameters arrive in the alphabetical order of their names, from headerImg to
   * withdrawTypeText, matching the field order.
   */
  protected WithdrawItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView headerImg, TextView payMoney, ShapeableImageView stateImg, TextView time,
      TextView userName, LinearLayout withDrawLayout, ProgressBar withdrawLoading,
      TextView withdrawMoney, TextView withdrawState, TextView withdrawText,
      TextView withdrawTypeText) {
    // The superclass receives the component, the root and the local field count before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImg = headerImg;
    this.payMoney = payMoney;
    this.stateImg = stateImg;
    this.time = time;
    this.userName = userName;
    this.withDrawLayout = withDrawLayout;
    this.withdrawLoading = withdrawLoading;
    this.withdrawMoney = withdrawMoney;
    this.withdrawState = withdrawState;
    this.withdrawText = withdrawText;
    this.withdrawTypeText = withdrawTypeText;
  }

  @NonNull
  public static WithdrawItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters. With true, the inflated
    // view is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WithdrawItemLayoutBinding>inflateInternal(inflater, R.layout.withdraw_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WithdrawItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WithdrawItemLayoutBinding>inflateInternal(inflater, R.layout.withdraw_item_layout, null, false, component);
  }

  public static WithdrawItemLayoutBinding bind(@NonNull View view) {
    // Use this when the view already exists, for example one inflated elsewhere from
    // withdraw_item_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  public static WithdrawItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WithdrawItemLayoutBinding)bind(component, view, R.layout.withdraw_item_layout);
  }
}
