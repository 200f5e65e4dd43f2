/*
 * Declares the view references for the activity_upline layout and the static entry points that
 * create a binding for it. Each public field is final and set once by the protected constructor,
 * which the concrete subclass calls after locating the views. The inflate overloads inflate the
 * layout, while the bind overloads attach to a view that already exists; the variants without a
 * component argument pass DataBindingUtil's default component.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

public abstract class ActivityUplineBinding extends ViewDataBinding {

  @NonNull
  public final Button addUpline;

  @NonNull
  public final TextView bounty;

  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ShapeableImageView headerImg;

  @NonNull
  public final TextView isVip;

  @NonNull
  public final LinearLayout layoutUpline;

  /**
   * The binding of the included title layout, not a plain view.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  @NonNull
  public final TextView userName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityUplineBindingImpl passes 1, for titleLayout.
   */
  protected ActivityUplineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addUpline, TextView bounty, TextView emptyHintTv, LinearLayout emptyView,
      ShapeableImageView headerImg, TextView isVip, LinearLayout layoutUpline,
      NormalTitleBinding titleLayout, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUpline = addUpline;
    this.bounty = bounty;
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.headerImg = headerImg;
    this.isVip = isVip;
    this.layoutUpline = layoutUpline;
    this.titleLayout = titleLayout;
    this.userName = userName;
  }

  @NonNull
  public static ActivityUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_upline and returns the binding built for that
    // layout id.
    return ViewDataBinding.<ActivityUplineBinding>inflateInternal(inflater, R.layout.activity_upline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the layout is inflated detached, without parent layout params.
    return ViewDataBinding.<ActivityUplineBinding>inflateInternal(inflater, R.layout.activity_upline, null, false, component);
  }

  public static ActivityUplineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUplineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding is built for view; the result is cast to this
    // type.
    return (ActivityUplineBinding)bind(component, view, R.layout.activity_upline);
  }
}
