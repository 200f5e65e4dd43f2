/*
 * Gives typed access to the memory guide popup layout: a confirm button, a cover image and two
 * text views, name and title. Bindings are created either by inflating R.layout.popup_memory_guide
 * or by binding a view that was already inflated. Each short factory passes DataBindingUtil's
 * default component to a deprecated overload that calls ViewDataBinding with the layout id.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * The class is abstract; instances come from the static inflate and bind methods.
 */
public abstract class PopupMemoryGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * The four view references are final and set once here, so they cannot be swapped later.
   */
  protected PopupMemoryGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ImageFilterView cover, TextView name, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cover = cover;
    this.name = name;
    this.title = title;
  }

  @NonNull
  public static PopupMemoryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMemoryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the popup content is added to root; with false, root can still be
    // passed along with the layout id.
    return ViewDataBinding.<PopupMemoryGuideBinding>inflateInternal(inflater, R.layout.popup_memory_guide, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMemoryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMemoryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The content is inflated with no parent and not attached, so the caller places it, for
    // example as a popup's content view.
    return ViewDataBinding.<PopupMemoryGuideBinding>inflateInternal(inflater, R.layout.popup_memory_guide, null, false, component);
  }

  public static PopupMemoryGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMemoryGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of popup_memory_guide, because binding is keyed on
    // that layout id.
    return (PopupMemoryGuideBinding)bind(component, view, R.layout.popup_memory_guide);
  }
}
