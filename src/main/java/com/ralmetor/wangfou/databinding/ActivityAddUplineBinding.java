/*
 * Gives typed access to the add-upline screen's views and creates it either by inflating
 * R.layout.activity_add_upline or by wrapping a view already inflated from it. Each overload
 * without a component passes DataBindingUtil's default component to the matching deprecated
 * overload, which calls inflateInternal or bind with this layout id. The subclass constructor
 * fills the final view fields once, before the binding is returned to any caller.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_add_upline.
 */
public abstract class ActivityAddUplineBinding extends ViewDataBinding {
  @NonNull
  public final Button bindBtn;

  @NonNull
  public final EditText editTextInvitationCode;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final LinearLayout layoutInviterInfo;

  @NonNull
  public final TextView textNotFound;

  @NonNull
  public final TextView textUserName;

  /**
   * Holds the binding of the included normal_title layout rather than a plain view, so the title
   * bar keeps its own bindings.
   */
  @NonNull
  public final NormalTitleBinding titleLayout;

  /**
   * Receives each view already found in the inflated tree; _localFieldCount tells ViewDataBinding
   * how many observed local fields the subclass tracks.
   */
  protected ActivityAddUplineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bindBtn, EditText editTextInvitationCode, ImageView imageHead,
      LinearLayout layoutInviterInfo, TextView textNotFound, TextView textUserName,
      NormalTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindBtn = bindBtn;
    this.editTextInvitationCode = editTextInvitationCode;
    this.imageHead = imageHead;
    this.layoutInviterInfo = layoutInviterInfo;
    this.textNotFound = textNotFound;
    this.textUserName = textUserName;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityAddUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated tree is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityAddUplineBinding>inflateInternal(inflater, R.layout.activity_add_upline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddUplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAddUplineBinding>inflateInternal(inflater, R.layout.activity_add_upline, null, false, component);
  }

  public static ActivityAddUplineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddUplineBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from activity_add_upline; the result is cast to this type,
    // so the view's layout must match this id.
    return (ActivityAddUplineBinding)bind(component, view, R.layout.activity_add_upline);
  }
}
