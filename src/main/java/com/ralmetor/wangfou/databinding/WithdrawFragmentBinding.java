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
 * Holds the id'd views of R.layout.withdraw_fragment: a refresh container, a list, and an
 * empty-state block with its hint text. Showing and hiding the list and the empty view is left to
 * the caller.
 */
public abstract class WithdrawFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Each view is set once here, and the final fields keep it for the binding's life.
   */
  protected WithdrawFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHintTv, LinearLayout emptyView, RecyclerView recycleView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHintTv = emptyHintTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument form accepts another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the view detached. A fragment host adds the view itself, so
    // attaching here as well would add it twice.
    return ViewDataBinding.<WithdrawFragmentBinding>inflateInternal(inflater, R.layout.withdraw_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, root layout attributes get no container params until the view is added.
    return ViewDataBinding.<WithdrawFragmentBinding>inflateInternal(inflater, R.layout.withdraw_fragment, null, false, component);
  }

  public static WithdrawFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  public static WithdrawFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated withdraw_fragment layout to map to this class.
    return (WithdrawFragmentBinding)bind(component, view, R.layout.withdraw_fragment);
  }
}
