/*
 * Gives typed access to the two views of the share-type item layout, an image and a text label,
 * and creates bindings either by inflating R.layout.layout_share_type_item or by attaching to a
 * view inflated elsewhere. Each short factory passes DataBindingUtil's default component to a
 * deprecated overload, which does the real work.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Callers get instances through the static inflate and bind methods; the constructor is protected
 * so only subclasses can call it.
 */
public abstract class LayoutShareTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView img;

  @NonNull
  public final TextView name;

  /**
   * Both view fields are final and set once here, so the references stay the same for the whole
   * life of the binding.
   */
  protected LayoutShareTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView img, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.name = name;
  }

  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed on with the layout id; when attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.<LayoutShareTypeItemBinding>inflateInternal(inflater, R.layout.layout_share_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout detached, so no parent layout params are applied
    // to it.
    return ViewDataBinding.<LayoutShareTypeItemBinding>inflateInternal(inflater, R.layout.layout_share_type_item, null, false, component);
  }

  public static LayoutShareTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast result comes from ViewDataBinding's bind for this layout id, so the view passed in
    // should be the root of that layout.
    return (LayoutShareTypeItemBinding)bind(component, view, R.layout.layout_share_type_item);
  }
}
