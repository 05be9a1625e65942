/*
 * Typed holder for the fragment_admob_vpn_started layout. It exposes three TextViews,
 * tvCallingCode, tvIp and tvLocation, as final fields beside the inherited root. A subclass looks
 * the views up and passes them in. The static inflate overloads build a tree from
 * R.layout.fragment_admob_vpn_started, and the bind overloads wrap an existing one. The short
 * forms add DataBindingUtil.getDefaultComponent(). No binding variables are declared.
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
public abstract class FragmentAdmobVpnStartedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCallingCode;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLocation;

  /**
   * The views arrive in field-name order: tvCallingCode, tvIp, tvLocation.
   * FragmentAdmobVpnStartedBindingImpl passes bindings[3], [1], [2] to match.
   */
  public FragmentAdmobVpnStartedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCallingCode,
      TextView tvIp,
      TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallingCode = tvCallingCode;
    this.tvIp = tvIp;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static FragmentAdmobVpnStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdmobVpnStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobVpnStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes the tree a child of root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentAdmobVpnStartedBinding>inflateInternal(inflater, R.layout.fragment_admob_vpn_started, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobVpnStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentAdmobVpnStartedBinding>inflateInternal(inflater, R.layout.fragment_admob_vpn_started, null, false, component);
  }

  public static FragmentAdmobVpnStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdmobVpnStartedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the tree came from fragment_admob_vpn_started.
    return (FragmentAdmobVpnStartedBinding)bind(component, view, R.layout.fragment_admob_vpn_started);
  }
}
