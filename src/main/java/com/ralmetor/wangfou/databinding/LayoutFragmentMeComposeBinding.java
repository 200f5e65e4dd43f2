/*
 * Binds layout_fragment_me_compose, which exposes a single ComposeView named compose. Inflating
 * creates a fresh tree from that layout, and bind attaches to a tree that already exists. The
 * overloads that take no component look up DataBindingUtil's default one and delegate, so every
 * path ends in one ViewDataBinding call keyed by the layout id.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class LayoutFragmentMeComposeBinding extends ViewDataBinding {
  /**
   * A view-system host for Compose content; this binding only exposes it and never sets any
   * content on it.
   */
  @NonNull
  public final ComposeView compose;

  protected LayoutFragmentMeComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView compose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compose = compose;
  }

  /**
   * When attachToRoot is true the new tree is added to root right away; otherwise root, if given,
   * only shapes the layout parameters.
   */
  @NonNull
  public static LayoutFragmentMeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMeComposeBinding>inflateInternal(inflater, R.layout.layout_fragment_me_compose, root, attachToRoot, component);
  }

  /**
   * No parent is involved, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutFragmentMeComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMeComposeBinding>inflateInternal(inflater, R.layout.layout_fragment_me_compose, null, false, component);
  }

  public static LayoutFragmentMeComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by the layout id and narrows the result to this type with a cast.
   */
  @Deprecated
  public static LayoutFragmentMeComposeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentMeComposeBinding)bind(component, view, R.layout.layout_fragment_me_compose);
  }
}
