/*
 * Gives typed access to the views of the activity_my_publish layout: a swipe-to-refresh container,
 * a RecyclerView, an empty-state LinearLayout with a hint text, a floating action button, and a
 * nested title binding. The static inflate and bind methods create or attach the layout through
 * ViewDataBinding and return a concrete subclass whose constructor sets each field once. Callers
 * use these fields in place of lookups by id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralmetor.wangfou.R;

public abstract class ActivityMyPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton publish;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Unlike the other fields, this holds the binding of an included layout, so its views are
   * reached through titleLayout's own fields rather than directly here.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Receives the included title as an already-built binding object alongside the plain views, and
   * stores each one without change.
   */
  protected ActivityMyPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHintTv, LinearLayout emptyView, FloatingActionButton publish,
      RecyclerView recycleView, SwipeRefreshLayout refreshLayout, NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.publish = publish;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this class ends here or in the two-argument variant, both keyed by
    // R.layout.activity_my_publish.
    return (ActivityMyPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_publish, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller attaches the root
   * view.
   */
  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMyPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_publish, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from activity_my_publish instead of inflating
   * a new one.
   */
  public static ActivityMyPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPublishBinding)bind(component, view, R.layout.activity_my_publish);
  }
}
