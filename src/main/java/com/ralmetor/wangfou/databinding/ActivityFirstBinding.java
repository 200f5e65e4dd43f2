/*
 * Holds the seven views of the activity_first layout as final fields, among them the agree and
 * exit buttons, a checkbox and two agreement text views. Static factories either inflate that
 * layout or wrap a tree already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * R.layout.activity_first to ViewDataBinding. A subclass such as ActivityFirstBindingImpl sets
 * every field once through the protected constructor.
 */
package com.ralmetor.wangfou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmetor.wangfou.R;

/**
 * Binding for R.layout.activity_first.
 */
public abstract class ActivityFirstBinding extends ViewDataBinding {
  @NonNull
  public final Button agree;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button exit;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final TextView userAgreement;

  /**
   * The argument order must match the subclass's call: ActivityFirstBindingImpl passes slot 7 as
   * agree and slot 3 as checkbox.
   */
  protected ActivityFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agree, CheckBox checkbox, Button exit, LinearLayout privacy, TextView privacyAgreement,
      ImageView splash, TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.checkbox = checkbox;
    this.exit = exit;
    this.privacy = privacy;
    this.privacyAgreement = privacyAgreement;
    this.splash = splash;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, with no layout parameters taken
    // from a parent.
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, null, false, component);
  }

  public static ActivityFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_first.
    return (ActivityFirstBinding)bind(component, view, R.layout.activity_first);
  }
}
