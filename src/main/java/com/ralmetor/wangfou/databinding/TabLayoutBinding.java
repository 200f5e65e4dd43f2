/*
 * Gives typed access to a tab item: the root LinearLayout named interview, a title TextView and a
 * line view. Bindings are created by inflating R.layout.tab_layout or by binding an existing root.
 * The variants without a component use DataBindingUtil's default component and call
 * ViewDataBinding with the layout id.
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

import com.ralmetor.wangfou.R;

public abstract class TabLayoutBinding extends ViewDataBinding {
  /**
   * This is the layout's root, in slot 0 of the implementation's mapping.
   */
  @NonNull
  public final LinearLayout interview;

  @NonNull
  public final View line;

  /**
   * A plain TextView here, unlike the NormalTitleBinding field of the same name in the video list
   * binding.
   */
  @NonNull
  public final TextView titleLayout;

  /**
   * The three references are final and set once here.
   */
  protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout interview, View line, TextView titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interview = interview;
    this.line = line;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tab view is added to root as it is inflated.
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tab is inflated detached, with no parent, so the caller adds it to a tab container
    // itself.
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.tab_layout, null, false, component);
  }

  public static TabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of tab_layout, because binding is keyed on that layout id.
    return (TabLayoutBinding)bind(component, view, R.layout.tab_layout);
  }
}
