/*
 * Provides typed access to the three views of layout_merit_item: an ImageFilterView named img and
 * two TextViews, title and des. The binding sets none of their content. A new tree comes from
 * inflate, and bind wraps an existing view. Overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which pass the layout id to
 * ViewDataBinding.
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

public abstract class LayoutMeritItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView des;

  @NonNull
  public final ImageFilterView img;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the alphabetical field order des, img, title, not the order in the layout.
   */
  protected LayoutMeritItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView des, ImageFilterView img, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.des = des;
    this.img = img;
    this.title = title;
  }

  /**
   * If root is non-null and attachToRoot is false, root supplies layout parameters without the
   * view being added to it.
   */
  @NonNull
  public static LayoutMeritItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeritItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMeritItemBinding>inflateInternal(inflater, R.layout.layout_merit_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutMeritItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeritItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMeritItemBinding>inflateInternal(inflater, R.layout.layout_merit_item, null, false, component);
  }

  /**
   * Wraps a row view that was already inflated, for example one created outside data binding.
   */
  public static LayoutMeritItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the binding returned for this layout id to this type with a cast.
   */
  @Deprecated
  public static LayoutMeritItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMeritItemBinding)bind(component, view, R.layout.layout_merit_item);
  }
}
