/*
 * Declares the typed view holder for the activity_withdraw layout: a MagicIndicator tab strip, the
 * binding of the included title bar and a ViewPager. ActivityWithdrawBindingImpl fills these
 * fields from the inflated hierarchy. Callers get an instance from the inflate overloads, which
 * all load R.layout.activity_withdraw through ViewDataBinding.inflateInternal, or from bind on an
 * existing root view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralmetor.wangfou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A nested binding rather than a view, because the title bar comes from an include of
   * normal_title; the subclass tracks it as its only local field.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, NormalTitleBinding titleLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new hierarchy comes back detached and takes no layout
    // params from a parent.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_withdraw hierarchy.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
