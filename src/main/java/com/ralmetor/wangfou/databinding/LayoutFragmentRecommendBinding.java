/*
 * Gives typed handles to the views in layout_fragment_recommend: a SwipeRefreshLayout, a
 * RecyclerView, and an empty-state LinearLayout that contains a hint TextView. The binding assigns
 * no values to these views. Code that uses it must fill the list, toggle the empty view and drive
 * the refresh indicator. Inflate creates a new tree, and bind wraps one that was created earlier.
 * The component-free overloads substitute DataBindingUtil's default component and delegate to the
 * deprecated overloads.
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

public abstract class LayoutFragmentRecommendBinding extends ViewDataBinding {
  /**
   * Text view inside emptyView; this binding sets no text on it.
   */
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * This binding attaches no adapter or layout manager, so both must be supplied before the list
   * shows anything.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The view arguments arrive in the same order as the fields, which is alphabetical by field
   * name, not the order in the layout.
   */
  protected LayoutFragmentRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyHintTv, LinearLayout emptyView, RecyclerView recycleView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * If root is non-null and attachToRoot is false, root is used only for layout parameters.
   */
  @NonNull
  public static LayoutFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentRecommendBinding>inflateInternal(inflater, R.layout.layout_fragment_recommend, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent; the result is detached until the caller adds getRoot().
   */
  @NonNull
  public static LayoutFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentRecommendBinding>inflateInternal(inflater, R.layout.layout_fragment_recommend, null, false, component);
  }

  public static LayoutFragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Turns the generic result of the layout-id lookup into this type with a cast.
   */
  @Deprecated
  public static LayoutFragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentRecommendBinding)bind(component, view, R.layout.layout_fragment_recommend);
  }
}
