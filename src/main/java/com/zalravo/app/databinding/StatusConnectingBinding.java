/*
 * Gives the connecting layout a typed handle on its ImageView and its LinearLayout, and offers the
 * ways to obtain one. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.status_connecting. The shorter overloads substitute DataBindingUtil's default
 * component. bind wraps a view that was already inflated and casts the result to this type.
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

@SuppressWarnings("unchecked")
public abstract class StatusConnectingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectingAnim;

  @NonNull
  public final LinearLayout connectingLayout;

  /**
   * The ImageView comes before the LinearLayout here, which is the reverse of the status-connected
   * binding. A subclass must pass the views in this order.
   */
  public StatusConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectingAnim,
      LinearLayout connectingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectingAnim = connectingAnim;
    this.connectingLayout = connectingLayout;
  }

  @NonNull
  public static StatusConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout inflates with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusConnectingBinding>inflateInternal(inflater, R.layout.status_connecting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StatusConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatusConnectingBinding>inflateInternal(inflater, R.layout.status_connecting, null, false, component);
  }

  public static StatusConnectingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusConnectingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from status_connecting.
    return (StatusConnectingBinding)bind(component, view, R.layout.status_connecting);
  }
}
