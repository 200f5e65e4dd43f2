/*
 * Gives typed access to the views of R.layout.activity_deal_hint: the btns LinearLayout, the deal,
 * trial and cancel buttons, the tvContent text, and titleLayout, the binding of an included title.
 * Inflation goes through inflateInternal with this layout id, and binding an existing view goes
 * through bind. Overloads without a component use DataBindingUtil's default one.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_deal_hint.
 */
public abstract class ActivityDealHintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button deal;

  /**
   * Holds a nested NormalTitleBinding, not a view; its own bindings run when this binding's pass
   * runs.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  @NonNull
  public final Button trial;

  @NonNull
  public final TextView tvContent;

  /**
   * Views arrive in the order of the fields, not of their slots; the subclass does the matching
   * from slot to field.
   */
  protected ActivityDealHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btns, Button cancel, Button deal, NormalTitleBinding titleLayout, Button trial,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btns = btns;
    this.cancel = cancel;
    this.deal = deal;
    this.titleLayout = titleLayout;
    this.trial = trial;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityDealHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityDealHintBinding>inflateInternal(inflater, R.layout.activity_deal_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree stays detached until the caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityDealHintBinding>inflateInternal(inflater, R.layout.activity_deal_hint, null, false, component);
  }

  public static ActivityDealHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDealHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_deal_hint for the cast to hold.
    return (ActivityDealHintBinding)bind(component, view, R.layout.activity_deal_hint);
  }
}
