/*
 * Declares the typed view holder for feedback_layout, exposing a LinearLayout named
 * knowledgeSetItem and a TextView tv. Instances come from the inflate overloads, which load
 * R.layout.feedback_layout through ViewDataBinding.inflateInternal, or from bind on an existing
 * root view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

public abstract class FeedbackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout knowledgeSetItem;

  @NonNull
  public final TextView tv;

  /**
   * Subclasses pass in the views found in the layout; both fields are final and set once here.
   */
  protected FeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout knowledgeSetItem, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeSetItem = knowledgeSetItem;
    this.tv = tv;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root and, with attachToRoot true, becomes its
    // parent.
    return ViewDataBinding.<FeedbackLayoutBinding>inflateInternal(inflater, R.layout.feedback_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the hierarchy is returned detached.
    return ViewDataBinding.<FeedbackLayoutBinding>inflateInternal(inflater, R.layout.feedback_layout, null, false, component);
  }

  public static FeedbackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a feedback_layout hierarchy.
    return (FeedbackLayoutBinding)bind(component, view, R.layout.feedback_layout);
  }
}
