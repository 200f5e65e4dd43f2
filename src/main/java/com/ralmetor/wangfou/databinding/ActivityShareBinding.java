/*
 * Abstract binding type for the share layout. It exposes five ImageFilterView images, a
 * knowledge-set LinearLayout, a RecyclerView of share types, the ConstraintLayout that holds the
 * shared content, a title TextView, and the nested binding of an included title layout. All ten
 * are passed through the protected constructor and stored as final fields. The static inflate
 * overloads fill in the default binding component and call inflateInternal with
 * R.layout.activity_share, and the bind overloads cast the binding made for an already inflated
 * view.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_share.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView bg;

  @NonNull
  public final ImageFilterView code;

  @NonNull
  public final ImageFilterView code1;

  @NonNull
  public final ImageFilterView knowledgeSetCover;

  @NonNull
  public final ImageFilterView playIcon;

  @NonNull
  public final LinearLayout shareKnowledgeSet;

  @NonNull
  public final RecyclerView shareTypesRv;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding object rather than a view, so anything that invalidates or rebinds this
   * binding has to deal with it separately.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass its
   * views in exactly this order, since several parameters share the ImageFilterView type and a
   * swap would still compile.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView bg, ImageFilterView code, ImageFilterView code1,
      ImageFilterView knowledgeSetCover, ImageFilterView playIcon, LinearLayout shareKnowledgeSet,
      RecyclerView shareTypesRv, ConstraintLayout shareView, TextView title,
      NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.code = code;
    this.code1 = code1;
    this.knowledgeSetCover = knowledgeSetCover;
    this.playIcon = playIcon;
    this.shareKnowledgeSet = shareKnowledgeSet;
    this.shareTypesRv = shareTypesRv;
    this.shareView = shareView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * Use this with a known parent; attachToRoot decides whether the inflated view is added to it at
   * once.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  /**
   * Without a parent, the view is inflated unattached: the overload below passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  /**
   * The view must come from activity_share, or the cast in the overload below fails.
   */
  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
