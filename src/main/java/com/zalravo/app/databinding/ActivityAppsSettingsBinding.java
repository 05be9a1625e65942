/*
 * Gives typed access to the activity_apps_settings layout: the back image and the recycler view as
 * final fields, plus one bindable click listener. The subclass implements setOnclickListener to
 * store the listener in mOnclickListener and schedule a rebind, and getOnclickListener reads that
 * field back. All inflate and bind overloads resolve to inflateInternal or bind with this layout
 * id, falling back to DataBindingUtil's default component.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAppsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setOnclickListener or setVariable stores a listener; the subclass reads it when it
   * applies bindings.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  public ActivityAppsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the listener and mark it dirty; views see it only after the next binding
   * pass.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivityAppsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsSettingsBinding>inflateInternal(inflater, R.layout.activity_apps_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied to
    // the root.
    return ViewDataBinding.<ActivityAppsSettingsBinding>inflateInternal(inflater, R.layout.activity_apps_settings, null, false, component);
  }

  public static ActivityAppsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppsSettingsBinding)bind(component, view, R.layout.activity_apps_settings);
  }
}
