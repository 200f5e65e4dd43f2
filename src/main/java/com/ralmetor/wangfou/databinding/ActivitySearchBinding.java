/*
 * Abstract binding type for the search layout, exposing eleven views: the back and clear icons,
 * the text input, the search button text, the history and hot-search lists, the result list, an
 * empty-result layout, a search info panel, a history delete icon and a floating publish button. A
 * subclass passes them all through the protected constructor. The static inflate overloads fill in
 * the default component and call inflateInternal with R.layout.activity_search, and the bind
 * overloads cast the binding made for an existing view.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_search.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final ImageView deleteSearchHistoryIcon;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final EditText et;

  @NonNull
  public final RecyclerView hotSearch;

  @NonNull
  public final FloatingActionButton publish;

  @NonNull
  public final TextView search;

  @NonNull
  public final RecyclerView searchHistory;

  @NonNull
  public final LinearLayout searchInfo;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, and the subclass casts its array slots to match that order.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView clearSearch, ImageView deleteSearchHistoryIcon,
      LinearLayout emptySearchLayout, EditText et, RecyclerView hotSearch,
      FloatingActionButton publish, TextView search, RecyclerView searchHistory,
      LinearLayout searchInfo, RecyclerView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clearSearch = clearSearch;
    this.deleteSearchHistoryIcon = deleteSearchHistoryIcon;
    this.emptySearchLayout = emptySearchLayout;
    // et is the only EditText exposed by this binding.
    this.et = et;
    this.hotSearch = hotSearch;
    this.publish = publish;
    this.search = search;
    this.searchHistory = searchHistory;
    this.searchInfo = searchInfo;
    this.searchResult = searchResult;
  }

  /**
   * Use this with a known parent; attachToRoot decides whether the new view joins it immediately.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is built detached: the overload below passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * The view must come from activity_search, or the cast in the overload below fails.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
