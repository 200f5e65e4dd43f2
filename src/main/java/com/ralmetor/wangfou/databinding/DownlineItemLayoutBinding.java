/*
 * Declares the typed view holder for downline_item_layout: an item row with an index text, a
 * ShapeableImageView header image, a user name, an isVip text and a bounty text.
 * DownlineItemLayoutBindingImpl supplies the views, with item as the root LinearLayout. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.downline_item_layout.
 * bind attaches to a view already inflated from that layout, and forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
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

public abstract class DownlineItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bounty;

  @NonNull
  public final ShapeableImageView headerImg;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView isVip;

  /**
   * The root of the layout; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView userName;

  protected DownlineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bounty, ShapeableImageView headerImg, TextView index, TextView isVip,
      LinearLayout item, TextView userName) {
    // _localFieldCount is the number of observed fields the subclass watches;
    // DownlineItemLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bounty = bounty;
    this.headerImg = headerImg;
    this.index = index;
    this.isVip = isVip;
    this.item = item;
    this.userName = userName;
  }

  @NonNull
  public static DownlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DownlineItemLayoutBinding>inflateInternal(inflater, R.layout.downline_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DownlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return ViewDataBinding.<DownlineItemLayoutBinding>inflateInternal(inflater, R.layout.downline_item_layout, null, false, component);
  }

  public static DownlineItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownlineItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a downline_item_layout hierarchy.
    return (DownlineItemLayoutBinding)bind(component, view, R.layout.downline_item_layout);
  }
}
