/*
 * Typed holder for the fragment_admob_vpn_off layout. It exposes one ImageView and four TextViews
 * as final fields beside the inherited root. A subclass finds these views in the tree and passes
 * them to the constructor. The static inflate overloads build a new tree from
 * R.layout.fragment_admob_vpn_off, and the bind overloads wrap an existing one. The short forms
 * supply DataBindingUtil.getDefaultComponent(). No binding variables exist.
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
public abstract class FragmentAdmobVpnOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvRx;

  @NonNull
  public final TextView tvTx;

  /**
   * The parameters are in alphabetical field order, not slot order. FragmentAdmobVpnOffBindingImpl
   * passes bindings[1], [3], [2], [5] and [4] to line them up.
   */
  public FragmentAdmobVpnOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      TextView tvDuration,
      TextView tvIp,
      TextView tvRx,
      TextView tvTx) {
    // The superclass keeps the root and the local field count; the subclass gives 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvIp = tvIp;
    this.tvRx = tvRx;
    this.tvTx = tvTx;
  }

  @NonNull
  public static FragmentAdmobVpnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdmobVpnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobVpnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the tree becomes
    // its child.
    return ViewDataBinding.<FragmentAdmobVpnOffBinding>inflateInternal(inflater, R.layout.fragment_admob_vpn_off, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAdmobVpnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the root.
    return ViewDataBinding.<FragmentAdmobVpnOffBinding>inflateInternal(inflater, R.layout.fragment_admob_vpn_off, null, false, component);
  }

  public static FragmentAdmobVpnOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdmobVpnOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_admob_vpn_off.
    return (FragmentAdmobVpnOffBinding)bind(component, view, R.layout.fragment_admob_vpn_off);
  }
}
