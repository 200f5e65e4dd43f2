/*
 * Gives typed access to one ranking row: an index label, an avatar ShapeableImageView, a user
 * name, an order count and a commission text. The static factories either inflate
 * R.layout.ranking_item_layout or bind an existing view. The variants without a component use
 * DataBindingUtil's default component and reach the same ViewDataBinding calls as the deprecated
 * overloads.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

/**
 * The class declares no bindable variables, so callers set each view's content directly through
 * these fields.
 */
public abstract class RankingItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView commission;

  @NonNull
  public final ShapeableImageView headerImg;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final TextView userName;

  /**
   * All five view references are final and assigned once, in the order the subclass passes them.
   */
  protected RankingItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commission, ShapeableImageView headerImg, TextView index, TextView orderCount,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commission = commission;
    this.headerImg = headerImg;
    this.index = index;
    this.orderCount = orderCount;
    this.userName = userName;
  }

  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, passing the parent with attachToRoot false inflates with that parent but
    // leaves the row unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RankingItemLayoutBinding>inflateInternal(inflater, R.layout.ranking_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the row is not given any parent's layout params.
    return ViewDataBinding.<RankingItemLayoutBinding>inflateInternal(inflater, R.layout.ranking_item_layout, null, false, component);
  }

  public static RankingItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankingItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of ranking_item_layout; the lookup is keyed on that
    // layout id.
    return (RankingItemLayoutBinding)bind(component, view, R.layout.ranking_item_layout);
  }
}
