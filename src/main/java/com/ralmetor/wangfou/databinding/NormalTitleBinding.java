/*
 * Gives typed access to the shared header layout: a back icon, a custom right container, the root
 * ConstraintLayout, a right-side text, a title text and view6. It also holds a bindable
 * BaseHeaderBean that supplies their content. A subclass implements setHeaderBean, and
 * getHeaderBean returns whatever was last set. The static factories inflate R.layout.normal_title
 * or bind an existing root, and the variants without a component use DataBindingUtil's default
 * component.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;
import com.ralmetor.wangfou.database.BaseHeaderBean;

public abstract class NormalTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView back;

  /**
   * A LinearLayout, so callers can add their own views to the right side of the header.
   */
  @NonNull
  public final LinearLayout customRightView;

  /**
   * This is the root view of normal_title, in slot 0 of the implementation's mapping.
   */
  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final TextView rightView;

  /**
   * Despite its name this is a TextView; it shows the bean's title name.
   */
  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final View view6;

  @Bindable
  protected BaseHeaderBean mHeaderBean;

  protected NormalTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView back, LinearLayout customRightView, ConstraintLayout head, TextView rightView,
      TextView titleLayout, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.customRightView = customRightView;
    this.head = head;
    this.rightView = rightView;
    this.titleLayout = titleLayout;
    this.view6 = view6;
  }

  /**
   * Implementations store the bean and schedule a rebind so the header views reflect it.
   */
  public abstract void setHeaderBean(@Nullable BaseHeaderBean headerBean);

  @Nullable
  public BaseHeaderBean getHeaderBean() {
    // Returns null if no bean has been set yet or if null was set.
    return mHeaderBean;
  }

  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NormalTitleBinding>inflateInternal(inflater, R.layout.normal_title, root, attachToRoot, component);
  }

  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the header detached, for callers that attach it themselves.
    return ViewDataBinding.<NormalTitleBinding>inflateInternal(inflater, R.layout.normal_title, null, false, component);
  }

  public static NormalTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of normal_title.
    return (NormalTitleBinding)bind(component, view, R.layout.normal_title);
  }
}
