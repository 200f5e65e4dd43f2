/*
 * Gives typed access to three views of R.layout.activity_creator_center: the ImageFilterView back,
 * the TextView myPublish and the SwitchCompat switchSnap. The binding is created either by
 * inflating that layout or by wrapping an already inflated view. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which supply the layout id.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_creator_center.
 */
public abstract class ActivityCreatorCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView back;

  @NonNull
  public final TextView myPublish;

  @NonNull
  public final SwitchCompat switchSnap;

  /**
   * The three views are fixed here for the binding's life; the subclass passes them from its
   * mapped slots 1 to 3.
   */
  protected ActivityCreatorCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView back, TextView myPublish, SwitchCompat switchSnap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.myPublish = myPublish;
    this.switchSnap = switchSnap;
  }

  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, only when attachToRoot is true, also receives the inflated
    // tree.
    return ViewDataBinding.<ActivityCreatorCenterBinding>inflateInternal(inflater, R.layout.activity_creator_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityCreatorCenterBinding>inflateInternal(inflater, R.layout.activity_creator_center, null, false, component);
  }

  public static ActivityCreatorCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatorCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_creator_center, since the result is cast to this type.
    return (ActivityCreatorCenterBinding)bind(component, view, R.layout.activity_creator_center);
  }
}
