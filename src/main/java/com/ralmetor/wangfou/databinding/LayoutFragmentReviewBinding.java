/*
 * Declares the typed view fields of layout_fragment_review: an empty-state view with a hint text,
 * a publish FloatingActionButton, a RecyclerView inside a SwipeRefreshLayout, and an included
 * title layout. The included title is exposed as its own NormalTitleBinding, not as a plain view,
 * so its views are reached through titleLayout. Inflate builds a new tree from the layout and bind
 * wraps an existing one. The overloads without a component use DataBindingUtil's default
 * component.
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

public abstract class LayoutFragmentReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Floating button declared in this layout; this binding attaches no click handling to it.
   */
  @NonNull
  public final FloatingActionButton publish;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Child binding for the included normal_title layout; the subclass keeps its pending bindings
   * and lifecycle owner in step with this binding.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Arguments follow the field order; the subclass supplies the count of observed fields, which
   * covers titleLayout.
   */
  protected LayoutFragmentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * If root is non-null and attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static LayoutFragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentReviewBinding>inflateInternal(inflater, R.layout.layout_fragment_review, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutFragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentReviewBinding>inflateInternal(inflater, R.layout.layout_fragment_review, null, false, component);
  }

  public static LayoutFragmentReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for this layout id to this type.
   */
  @Deprecated
  public static LayoutFragmentReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentReviewBinding)bind(component, view, R.layout.layout_fragment_review);
  }
}
