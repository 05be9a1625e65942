/*
 * Typed holder for the fragment_admob_add_time layout. It exposes the layout's single TextView as
 * messageView, alongside the inherited root. The inflate overloads build a new tree and the bind
 * overloads wrap an existing one. The short forms pass DataBindingUtil.getDefaultComponent()
 * through to the deprecated forms, which hand R.layout.fragment_admob_add_time to ViewDataBinding.
 * No binding variables are declared, so no expressions drive the views.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class FragmentAdmobAddTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  /**
   * The subclass passes in views it has already found in the tree, and the fields are final, so
   * they cannot be swapped later.
   */
  public FragmentAdmobAddTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  @NonNull
  public static FragmentAdmobAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdmobAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentAdmobAddTimeBinding>inflateInternal(inflater, R.layout.fragment_admob_add_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root view gets no layout parameters from one.
    return ViewDataBinding.<FragmentAdmobAddTimeBinding>inflateInternal(inflater, R.layout.fragment_admob_add_time, null, false, component);
  }

  public static FragmentAdmobAddTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdmobAddTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the tree came from fragment_admob_add_time.
    return (FragmentAdmobAddTimeBinding)bind(component, view, R.layout.fragment_admob_add_time);
  }
}
