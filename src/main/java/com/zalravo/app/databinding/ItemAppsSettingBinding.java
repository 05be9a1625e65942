/*
 * Declares typed handles for one row of the item_apps_setting layout: an app icon, a name label
 * and a switch image, with no bindable variables. Inflate and bind overloads all end in the
 * library's inflateInternal or bind for R.layout.item_apps_setting, supplying the default
 * component when none is passed. The subclass fills the fields.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ItemAppsSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView switcherIcon;

  /**
   * The three views arrive in this order and are stored once; a caller changes a row by writing to
   * these views directly.
   */
  public ItemAppsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon,
      TextView nameText,
      ImageView switcherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.nameText = nameText;
    this.switcherIcon = switcherIcon;
  }

  @NonNull
  public static ItemAppsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets layout parameters be taken from that parent
    // while the row is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppsSettingBinding>inflateInternal(inflater, R.layout.item_apps_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAppsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppsSettingBinding>inflateInternal(inflater, R.layout.item_apps_setting, null, false, component);
  }

  public static ItemAppsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppsSettingBinding)bind(component, view, R.layout.item_apps_setting);
  }
}
