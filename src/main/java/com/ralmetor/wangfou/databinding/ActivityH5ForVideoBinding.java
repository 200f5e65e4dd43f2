/*
 * Holds the activity_h5_for_video layout's views as final fields: a ConstraintLayout, a loading
 * layout, a SeekBar, a SwitchCompat, a TextView and a WebView, plus the binding of the included
 * title. Static factories either inflate that layout or wrap a tree already inflated from it.
 * Overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass R.layout.activity_h5_for_video to ViewDataBinding.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_h5_for_video.
 */
public abstract class ActivityH5ForVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final SeekBar seekbarRatio;

  @NonNull
  public final SwitchCompat switchSnap;

  /**
   * This is a nested binding for the included title rather than a view; the title's views are
   * reached through its own fields.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  @NonNull
  public final TextView tvRatioDisplay;

  @NonNull
  public final WebView webView;

  /**
   * ActivityH5ForVideoBindingImpl passes 1 as _localFieldCount for titleLayout, and its casts must
   * follow this parameter order, for example slot 4 as seekbarRatio and slot 2 as tvRatioDisplay.
   */
  protected ActivityH5ForVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintlayout, LinearLayout loadingLayout, SeekBar seekbarRatio,
      SwitchCompat switchSnap, NormalTitleBinding titleLayout, TextView tvRatioDisplay,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintlayout = constraintlayout;
    this.loadingLayout = loadingLayout;
    this.seekbarRatio = seekbarRatio;
    this.switchSnap = switchSnap;
    this.titleLayout = titleLayout;
    this.tvRatioDisplay = tvRatioDisplay;
    this.webView = webView;
  }

  @NonNull
  public static ActivityH5ForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5ForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityH5ForVideoBinding>inflateInternal(inflater, R.layout.activity_h5_for_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5ForVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5ForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent.
    return ViewDataBinding.<ActivityH5ForVideoBinding>inflateInternal(inflater, R.layout.activity_h5_for_video, null, false, component);
  }

  public static ActivityH5ForVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5ForVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_h5_for_video.
    return (ActivityH5ForVideoBinding)bind(component, view, R.layout.activity_h5_for_video);
  }
}
