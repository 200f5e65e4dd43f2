/*
 * Gives typed access to the views of layout_fragment_home: the guild ImageView, a MagicIndicator,
 * the search LinearLayout and a ViewPager. The static inflate overloads build a new view tree from
 * that layout, and bind wraps a tree that was inflated earlier. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward it to the deprecated overloads.
 * Each call path therefore ends in a single inflateInternal or bind call that carries the layout
 * id.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralmetor.wangfou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class LayoutFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guild;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass finds the child views and passes them in here; the final fields are then set once
   * and never reassigned.
   */
  protected LayoutFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guild, MagicIndicator magicIndicator, LinearLayout search, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guild = guild;
    this.magicIndicator = magicIndicator;
    this.search = search;
    this.viewPager = viewPager;
  }

  /**
   * If root is non-null and attachToRoot is false, root only supplies layout parameters, and the
   * caller adds the view itself later.
   */
  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentHomeBinding>inflateInternal(inflater, R.layout.layout_fragment_home, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the returned root view has no parent and no layout parameters
   * taken from a parent.
   */
  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentHomeBinding>inflateInternal(inflater, R.layout.layout_fragment_home, null, false, component);
  }

  /**
   * Use this when the view was inflated outside data binding; it uses the default component.
   */
  public static LayoutFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the general ViewDataBinding returned by the layout-id lookup to this type.
   */
  @Deprecated
  public static LayoutFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentHomeBinding)bind(component, view, R.layout.layout_fragment_home);
  }
}
