/*
 * Holds the activity_h5 layout's loading layout, its WebView and the binding of its included title
 * as final fields. Static factories either inflate that layout or wrap a tree already inflated
 * from it. Overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass R.layout.activity_h5 to ViewDataBinding.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_h5.
 */
public abstract class ActivityH5Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * This is a nested binding rather than a view; the title's views are reached through its own
   * fields, and ActivityH5BindingImpl rebinds it together with this binding.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  @NonNull
  public final WebView webView;

  /**
   * ActivityH5BindingImpl passes 1 as _localFieldCount; that one field is titleLayout.
   */
  protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, NormalTitleBinding titleLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, null, false, component);
  }

  public static ActivityH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_h5.
    return (ActivityH5Binding)bind(component, view, R.layout.activity_h5);
  }
}
