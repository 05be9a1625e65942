/*
 * Gives the status-connected layout a typed handle on its root LinearLayout and its ImageView, and
 * offers the ways to obtain one. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.status_connected. The shorter overloads fill in DataBindingUtil's default
 * component before passing the call on. bind does the same for a view that is already inflated and
 * casts the result to this type. A subclass hands the views to the constructor, which stores them
 * in the final fields.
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
public abstract class StatusConnectedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectedLayout;

  @NonNull
  public final ImageView workingAnim;

  public StatusConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectedLayout,
      ImageView workingAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedLayout = connectedLayout;
    this.workingAnim = workingAnim;
  }

  @NonNull
  public static StatusConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout inflates with no parent and
    // attachToRoot false. Without a parent, the layout parameters of the layout's root are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusConnectedBinding>inflateInternal(inflater, R.layout.status_connected, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StatusConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatusConnectedBinding>inflateInternal(inflater, R.layout.status_connected, null, false, component);
  }

  public static StatusConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from status_connected.
    return (StatusConnectedBinding)bind(component, view, R.layout.status_connected);
  }
}
