package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

/**
 * Holds the id'd views of R.layout.withdraw_head_view. Several field names also appear in
 * WithdrawItemLayoutBinding, but the two classes share no type beyond ViewDataBinding. Code for
 * one cannot take the other.
 */
public abstract class WithdrawHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView stateImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout withDrawLayout;

  @NonNull
  public final TextView withdrawMoney;

  @NonNull
  public final TextView withdrawState;

  @NonNull
  public final TextView withdrawText;

  /**
   * The fields are final and set once, so they always refer to this binding's hierarchy.
   */
  protected WithdrawHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView stateImg, TextView time, LinearLayout withDrawLayout,
      TextView withdrawMoney, TextView withdrawState, TextView withdrawText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateImg = stateImg;
    this.time = time;
    this.withDrawLayout = withDrawLayout;
    this.withdrawMoney = withdrawMoney;
    this.withdrawState = withdrawState;
    this.withdrawText = withdrawText;
  }

  @NonNull
  public static WithdrawHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Pass another through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params, and the caller attaches the
    // returned view.
    return ViewDataBinding.<WithdrawHeadViewBinding>inflateInternal(inflater, R.layout.withdraw_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static WithdrawHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is given, so the root gets layout params only once it is added.
    return ViewDataBinding.<WithdrawHeadViewBinding>inflateInternal(inflater, R.layout.withdraw_head_view, null, false, component);
  }

  public static WithdrawHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  public static WithdrawHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from withdraw_head_view maps to this class.
    return (WithdrawHeadViewBinding)bind(component, view, R.layout.withdraw_head_view);
  }
}
