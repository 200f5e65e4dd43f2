/*
 * Gives typed access to the views of R.layout.activity_download: a SwipeRefreshLayout, a
 * RecyclerView, an emptyView LinearLayout, an emptyHintTv TextView, and titleLayout, the binding
 * of an included title. Instances come from inflating the layout through inflateInternal or from
 * bind on a view already inflated from it. Overloads without a component pass DataBindingUtil's
 * default one to the deprecated overloads that take it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_download.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds a nested NormalTitleBinding; its bindings run inside this binding's pass.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Views are given in field order; the subclass picks each one from its mapped slot.
   */
  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHintTv, LinearLayout emptyView, RecyclerView recycleView,
      SwipeRefreshLayout refreshLayout, NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree joins root only when attachToRoot is true; otherwise root just lends layout params.
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, null, false, component);
  }

  public static ActivityDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_download for the cast to hold.
    return (ActivityDownloadBinding)bind(component, view, R.layout.activity_download);
  }
}
