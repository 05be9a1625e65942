/*
 * Declares the typed view handles for the include_connected layout and a bindable click listener,
 * and offers static ways to obtain an instance. Every inflate and bind overload ends in the
 * library's inflateInternal or bind with R.layout.include_connected, passing the default component
 * when none is given. The concrete subclass supplies setOnclickListener and fills the fields
 * through the constructor. Callers read views from the public fields and pass one listener that
 * the subclass spreads over several views.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class IncludeConnectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectedAddTime;

  @NonNull
  public final ImageView ivConnectedRepair;

  @NonNull
  public final ImageView ivConnectedTest;

  @NonNull
  public final LinearLayout layoutAdTip;

  @NonNull
  public final TextView tvConnectedAddTime;

  @NonNull
  public final TextView tvConnectedRepair;

  @NonNull
  public final TextView tvConnectedTest;

  /**
   * Holds the listener last set. It is read back by getOnclickListener and by the subclass when
   * binding; assigning it directly skips the dirty flag and rebind that the setter triggers.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * The argument order must match the subclass's casts from its bindings array. Swapping two views
   * of the same type would still compile but would wire the wrong view.
   */
  public IncludeConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConnectedAddTime,
      ImageView ivConnectedRepair,
      ImageView ivConnectedTest,
      LinearLayout layoutAdTip,
      TextView tvConnectedAddTime,
      TextView tvConnectedRepair,
      TextView tvConnectedTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectedAddTime = ivConnectedAddTime;
    this.ivConnectedRepair = ivConnectedRepair;
    this.ivConnectedTest = ivConnectedTest;
    this.layoutAdTip = layoutAdTip;
    this.tvConnectedAddTime = tvConnectedAddTime;
    this.tvConnectedRepair = tvConnectedRepair;
    this.tvConnectedTest = tvConnectedTest;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static IncludeConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<IncludeConnectedBinding>inflateInternal(inflater, R.layout.include_connected, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeConnectedBinding>inflateInternal(inflater, R.layout.include_connected, null, false, component);
  }

  public static IncludeConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeConnectedBinding)bind(component, view, R.layout.include_connected);
  }
}
