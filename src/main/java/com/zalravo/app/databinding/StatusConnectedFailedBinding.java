/*
 * Gives the connection-failed layout a typed handle on its single LinearLayout, which is also its
 * root, and offers the ways to obtain one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.status_connected_failed. The shorter overloads
 * substitute DataBindingUtil's default component. bind wraps a view that was already inflated and
 * casts the result to this type. The view that a subclass passes to the constructor becomes
 * failedLayout.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class StatusConnectedFailedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout failedLayout;

  public StatusConnectedFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout failedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failedLayout = failedLayout;
  }

  @NonNull
  public static StatusConnectedFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout inflates with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusConnectedFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusConnectedFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusConnectedFailedBinding>inflateInternal(inflater, R.layout.status_connected_failed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StatusConnectedFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatusConnectedFailedBinding>inflateInternal(inflater, R.layout.status_connected_failed, null, false, component);
  }

  public static StatusConnectedFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusConnectedFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from status_connected_failed.
    return (StatusConnectedFailedBinding)bind(component, view, R.layout.status_connected_failed);
  }
}
