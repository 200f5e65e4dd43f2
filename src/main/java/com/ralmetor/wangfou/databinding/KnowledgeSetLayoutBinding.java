/*
 * Declares the typed view holder for knowledge_set_layout: a ConstraintLayout item with an image,
 * a review button and count, a title text, a header image, a user name, a more area, and an async
 * area made of a FrameLayout, an icon and a loading ProgressBar. KnowledgeSetLayoutBindingImpl
 * finds the views and passes them to the protected constructor, which stores each in a final
 * field. Callers get instances from the inflate overloads, which load
 * R.layout.knowledge_set_layout via ViewDataBinding.inflateInternal, or from bind on an existing
 * root.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralmetor.wangfou.R;

public abstract class KnowledgeSetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView asyncIcon;

  @NonNull
  public final FrameLayout asyncLayout;

  @NonNull
  public final ProgressBar asyncLoading;

  @NonNull
  public final ImageFilterView headerImg;

  @NonNull
  public final ShapeableImageView img;

  /**
   * The layout's root; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout knowledgeSetItem;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final TextView reviewBtn;

  @NonNull
  public final TextView reviewCount;

  /**
   * A TextView, unlike the titleLayout field of ActivityWithdrawBinding, which is an included
   * binding.
   */
  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final TextView userName;

  /**
   * Views of the same type, such as the two ImageFilterViews and four TextViews, are told apart
   * only by argument position.
   */
  protected KnowledgeSetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView asyncIcon, FrameLayout asyncLayout, ProgressBar asyncLoading,
      ImageFilterView headerImg, ShapeableImageView img, ConstraintLayout knowledgeSetItem,
      RelativeLayout more, TextView reviewBtn, TextView reviewCount, TextView titleLayout,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asyncIcon = asyncIcon;
    this.asyncLayout = asyncLayout;
    this.asyncLoading = asyncLoading;
    this.headerImg = headerImg;
    this.img = img;
    this.knowledgeSetItem = knowledgeSetItem;
    this.more = more;
    this.reviewBtn = reviewBtn;
    this.reviewCount = reviewCount;
    this.titleLayout = titleLayout;
    this.userName = userName;
  }

  @NonNull
  public static KnowledgeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KnowledgeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, with attachToRoot true, becomes the parent of the inflated
    // view.
    return ViewDataBinding.<KnowledgeSetLayoutBinding>inflateInternal(inflater, R.layout.knowledge_set_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KnowledgeSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KnowledgeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KnowledgeSetLayoutBinding>inflateInternal(inflater, R.layout.knowledge_set_layout, null, false, component);
  }

  public static KnowledgeSetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KnowledgeSetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a knowledge_set_layout hierarchy.
    return (KnowledgeSetLayoutBinding)bind(component, view, R.layout.knowledge_set_layout);
  }
}
