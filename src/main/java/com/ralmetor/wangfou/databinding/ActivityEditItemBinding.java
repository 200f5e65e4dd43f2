/*
 * Holds the eight views of the activity_edit_item layout as final fields, including two PanelView
 * panels and a WebView. Static factories either inflate that layout or wrap a view tree already
 * inflated from it. Each overload without a component argument fetches DataBindingUtil's default
 * component and delegates to its deprecated twin, which hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Subclasses such as
 * ActivityEditItemBindingImpl find the views and pass them up through the protected constructor,
 * so each field is set once and never changes.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.effective.android.panel.view.panel.PanelView;
import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_edit_item.
 */
public abstract class ActivityEditItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView downKeyboard;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PanelView panelAdd;

  @NonNull
  public final PanelView panelTextStyle;

  @NonNull
  public final ImageView textStyleBtn;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount tells the base class how
   * many observable fields the subclass tracks, which is 0 for ActivityEditItemBindingImpl.
   */
  protected ActivityEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBtn, ImageView downKeyboard, FrameLayout headerLayout,
      LinearLayout loadingLayout, PanelView panelAdd, PanelView panelTextStyle,
      ImageView textStyleBtn, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.downKeyboard = downKeyboard;
    this.headerLayout = headerLayout;
    this.loadingLayout = loadingLayout;
    this.panelAdd = panelAdd;
    this.panelTextStyle = panelTextStyle;
    this.textStyleBtn = textStyleBtn;
    this.webView = webView;
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditItemBinding>inflateInternal(inflater, R.layout.activity_edit_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is attached nowhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityEditItemBinding>inflateInternal(inflater, R.layout.activity_edit_item, null, false, component);
  }

  public static ActivityEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup choose the binding type for activity_edit_item; the cast
    // assumes view was inflated from that layout.
    return (ActivityEditItemBinding)bind(component, view, R.layout.activity_edit_item);
  }
}
