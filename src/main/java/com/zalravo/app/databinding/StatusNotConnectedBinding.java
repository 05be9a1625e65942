/*
 * Holds the views of the status_not_connected layout and offers static ways to get an instance,
 * either by inflating that layout or by binding a view already inflated from it. Each short
 * overload fills in DataBindingUtil's default binding component and forwards to an overload that
 * passes the layout id to ViewDataBinding, and the result is cast back to this type. The three
 * view fields are final and set once in the constructor.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public abstract class StatusNotConnectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animSleep;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout layoutNotConnected;

  public StatusNotConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animSleep, ImageView ivSleep, LinearLayout layoutNotConnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSleep = animSleep;
    this.ivSleep = ivSleep;
    this.layoutNotConnected = layoutNotConnected;
  }

  /**
   * The binding is resolved from the status_not_connected layout id, so the view should come from
   * that layout.
   */
  public static StatusNotConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusNotConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StatusNotConnectedBinding)bind(component, view, R.layout.status_not_connected);
  }

  @NonNull
  public static StatusNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StatusNotConnectedBinding)inflateInternal(inflater, R.layout.status_not_connected, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StatusNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back unattached to any parent.
    return (StatusNotConnectedBinding)inflateInternal(inflater, R.layout.status_not_connected, null, false, component);
  }
}
