/*
 * Holds typed references to the views in layout_incentive_fragment: a RecyclerView under a
 * SwipeRefreshLayout, an empty-state LinearLayout with a hint TextView, and the included title as
 * a NormalTitleBinding. The view set matches the review layout except that there is no publish
 * button. Inflate overloads create a new tree, and bind wraps one that already exists. Overloads
 * that take no component forward DataBindingUtil's default component to the deprecated ones.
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

public abstract class LayoutIncentiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Must be given an adapter and a layout manager elsewhere; this binding configures neither.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Nested binding for the included normal_title layout; reach the title views through it.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Views arrive in field order, and the observed-field count comes from the subclass.
   */
  protected LayoutIncentiveFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyHintTv, LinearLayout emptyView, RecyclerView recycleView,
      SwipeRefreshLayout refreshLayout, NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters for the inflated
   * root.
   */
  @NonNull
  public static LayoutIncentiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIncentiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIncentiveFragmentBinding>inflateInternal(inflater, R.layout.layout_incentive_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the caller must add the root view to a container.
   */
  @NonNull
  public static LayoutIncentiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIncentiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIncentiveFragmentBinding>inflateInternal(inflater, R.layout.layout_incentive_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static LayoutIncentiveFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIncentiveFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutIncentiveFragmentBinding)bind(component, view, R.layout.layout_incentive_fragment);
  }
}
