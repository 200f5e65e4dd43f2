/*
 * Declares nineteen public view references for the activity_vip_screen layout and the static entry
 * points that inflate it or bind an existing view. All the fields are plain views with no included
 * bindings, and each is set once in the protected constructor from arguments the concrete subclass
 * supplies in alphabetical order of field name. Overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or bind
 * with the layout id.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class ActivityVipScreenBinding extends ViewDataBinding {

  @NonNull
  public final TextView activeCode;

  @NonNull
  public final TextView activeText;

  @NonNull
  public final ImageFilterView back;

  @NonNull
  public final LinearLayout btnActive;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final ImageFilterView hint;

  @NonNull
  public final LinearLayout layoutActiveCode;

  @NonNull
  public final LinearLayout layoutFreeTrail;

  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final ProgressBar payLoading;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  /**
   * A plain ConstraintLayout here, unlike the titleLayout of the other bindings, which is an
   * included NormalTitleBinding.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final TextView withdrawText;

  /**
   * _localFieldCount is 0 in ActivityVipScreenBindingImpl, which observes nothing.
   */
  protected ActivityVipScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeCode, TextView activeText, ImageFilterView back, LinearLayout btnActive,
      TextView expireTime, ImageFilterView hint, LinearLayout layoutActiveCode,
      LinearLayout layoutFreeTrail, ConstraintLayout layoutPay, ConstraintLayout layoutPrice,
      LinearLayout layoutPrivacy, ProgressBar payLoading, TextView price, ProgressBar progressBar,
      TextView textView2, TextView title, ConstraintLayout titleLayout, ImageView vipBg,
      TextView withdrawText) {
    // The fields are final and assigned only here, so a binding's view references never change
    // after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeCode = activeCode;
    this.activeText = activeText;
    this.back = back;
    this.btnActive = btnActive;
    this.expireTime = expireTime;
    this.hint = hint;
    this.layoutActiveCode = layoutActiveCode;
    this.layoutFreeTrail = layoutFreeTrail;
    this.layoutPay = layoutPay;
    this.layoutPrice = layoutPrice;
    this.layoutPrivacy = layoutPrivacy;
    this.payLoading = payLoading;
    this.price = price;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.title = title;
    this.titleLayout = titleLayout;
    this.vipBg = vipBg;
    this.withdrawText = withdrawText;
  }

  @NonNull
  public static ActivityVipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip_screen through ViewDataBinding, which returns the binding
    // built for that layout id.
    return ViewDataBinding.<ActivityVipScreenBinding>inflateInternal(inflater, R.layout.activity_vip_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: null parent and attachToRoot false.
    return ViewDataBinding.<ActivityVipScreenBinding>inflateInternal(inflater, R.layout.activity_vip_screen, null, false, component);
  }

  public static ActivityVipScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by layout id, then casts it to this type.
    return (ActivityVipScreenBinding)bind(component, view, R.layout.activity_vip_screen);
  }
}
