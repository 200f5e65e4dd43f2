/*
 * Binds layout_fragment_me, whose only named view is the headerImg ImageFilterView. Callers either
 * inflate a new tree or wrap an existing one with bind. The overloads without a component fetch
 * DataBindingUtil's default component, then forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class LayoutFragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView headerImg;

  /**
   * The subclass resolves headerImg from the inflated tree before this runs, so the field is ready
   * as soon as the object exists.
   */
  protected LayoutFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView headerImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImg = headerImg;
  }

  /**
   * Returns the binding rather than the view; getRoot() gives the inflated root to attach or
   * return from a fragment.
   */
  @NonNull
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMeBinding>inflateInternal(inflater, R.layout.layout_fragment_me, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false.
   */
  @NonNull
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMeBinding>inflateInternal(inflater, R.layout.layout_fragment_me, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  public static LayoutFragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentMeBinding)bind(component, view, R.layout.layout_fragment_me);
  }
}
