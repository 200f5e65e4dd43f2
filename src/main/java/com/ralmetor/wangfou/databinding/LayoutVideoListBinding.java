/*
 * Gives typed access to the video list screen: a RecyclerView, the SwipeRefreshLayout around it,
 * and the header, which is itself a NormalTitleBinding because the title comes from an included
 * layout. The static factories either inflate R.layout.layout_video_list or bind an existing view.
 * The variants without a component use DataBindingUtil's default component and reach the same
 * inflateInternal or bind call as the deprecated overloads.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetor.wangfou.R;

public abstract class LayoutVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * This is a nested binding, not a plain view, so callers reach the title's views and its header
   * bean through it.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * All three references are final and set once by the subclass constructor.
   */
  protected LayoutVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, SwipeRefreshLayout refreshLayout, NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot true adds the inflated list layout to that parent.
    return ViewDataBinding.<LayoutVideoListBinding>inflateInternal(inflater, R.layout.layout_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached with no parent, so the caller must add it to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutVideoListBinding>inflateInternal(inflater, R.layout.layout_video_list, null, false, component);
  }

  public static LayoutVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of layout_video_list, because the lookup is keyed on that layout
    // id.
    return (LayoutVideoListBinding)bind(component, view, R.layout.layout_video_list);
  }
}
