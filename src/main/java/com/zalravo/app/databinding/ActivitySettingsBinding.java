/*
 * Typed access to the settings layout: it holds final references to the back image, three setting
 * rows and their icons, plus the one bindable click listener. Static inflate and bind helpers all
 * resolve to R.layout.activity_settings. The concrete subclass supplies the view instances through
 * the constructor and implements the setter, so callers read the views directly and install one
 * listener that serves every clickable view in the screen.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettingsBattery;

  @NonNull
  public final ImageView ivSettingsConnection;

  @NonNull
  public final ImageView ivSettingsNotification;

  @NonNull
  public final RelativeLayout rlSettingsBattery;

  @NonNull
  public final RelativeLayout rlSettingsConnection;

  @NonNull
  public final RelativeLayout rlSettingsNotification;

  /**
   * Written by the subclass setter, returned by getOnclickListener, and read again on each rebind
   * pass before it is pushed to the views.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivSettingsBattery,
      ImageView ivSettingsConnection,
      ImageView ivSettingsNotification,
      RelativeLayout rlSettingsBattery,
      RelativeLayout rlSettingsConnection,
      RelativeLayout rlSettingsNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSettingsBattery = ivSettingsBattery;
    this.ivSettingsConnection = ivSettingsConnection;
    this.ivSettingsNotification = ivSettingsNotification;
    this.rlSettingsBattery = rlSettingsBattery;
    this.rlSettingsConnection = rlSettingsConnection;
    this.rlSettingsNotification = rlSettingsNotification;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind. Views only receive it
   * when that rebind runs, not during this call.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, then reaches inflateInternal with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters, and with attachToRoot true the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the result is cast to this binding type.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
