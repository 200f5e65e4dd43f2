package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

/**
 * Holds the eight id'd views of R.layout.video_layout. videoItem is the layout root itself, not a
 * child.
 */
public abstract class VideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final ShapeableImageView headerImg;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playTimes;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout videoItem;

  @NonNull
  public final TextView videoName;

  /**
   * Assignments are one-to-one with the parameters. A view added to the layout needs a new
   * parameter here and a matching cast in the implementation.
   */
  protected VideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView duration, ShapeableImageView headerImg, ShapeableImageView img, ImageView playIcon,
      TextView playTimes, TextView userName, ConstraintLayout videoItem, TextView videoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.headerImg = headerImg;
    this.img = img;
    this.playIcon = playIcon;
    this.playTimes = playTimes;
    this.userName = userName;
    this.videoItem = videoItem;
    this.videoName = videoName;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument form takes another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout params. That fits list item views,
    // which their container attaches itself.
    return ViewDataBinding.<VideoLayoutBinding>inflateInternal(inflater, R.layout.video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so root-level layout attributes have no container params until the view
    // is added.
    return ViewDataBinding.<VideoLayoutBinding>inflateInternal(inflater, R.layout.video_layout, null, false, component);
  }

  public static VideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is safe to pass in a DataBindingComponent instance.
   */
  @Deprecated
  public static VideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from video_layout maps to this class.
    return (VideoLayoutBinding)bind(component, view, R.layout.video_layout);
  }
}
