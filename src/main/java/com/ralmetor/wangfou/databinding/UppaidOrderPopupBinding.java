package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Holds the id'd views of R.layout.uppaid_order_popup. The fields are final and set only by the
 * constructor, so each reference stays tied to the one hierarchy this binding was made for.
 */
public abstract class UppaidOrderPopupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final TextView withdrawText;

  protected UppaidOrderPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutPay, TextView timeRemaining, TextView withdrawText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPay = layoutPay;
    this.timeRemaining = timeRemaining;
    this.withdrawText = withdrawText;
  }

  @NonNull
  public static UppaidOrderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. Call the four-argument form to supply another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static UppaidOrderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned view is not
    // yet a child of it.
    return ViewDataBinding.<UppaidOrderPopupBinding>inflateInternal(inflater, R.layout.uppaid_order_popup, root, attachToRoot, component);
  }

  @NonNull
  public static UppaidOrderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static UppaidOrderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<UppaidOrderPopupBinding>inflateInternal(inflater, R.layout.uppaid_order_popup, null, false, component);
  }

  public static UppaidOrderPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  public static UppaidOrderPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated uppaid_order_popup layout, or the lookup by layout
    // id cannot yield this class.
    return (UppaidOrderPopupBinding)bind(component, view, R.layout.uppaid_order_popup);
  }
}
