/*
 * Gives typed access to the views of the activity_admob_splash layout: the animation image, the
 * progress bar and the press layout, held as final fields set once by the constructor. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * using DataBindingUtil's default component when the caller passes none. The concrete subclass
 * maps the layout's views into these fields.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAdmobSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animConnecting;

  @NonNull
  public final ProgressBar progressSplash;

  @NonNull
  public final RelativeLayout rlPress;

  /**
   * The view arguments are assigned once and never replaced, so they stay tied to the root they
   * were mapped from.
   */
  public ActivityAdmobSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animConnecting,
      ProgressBar progressSplash,
      RelativeLayout rlPress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animConnecting = animConnecting;
    this.progressSplash = progressSplash;
    this.rlPress = rlPress;
  }

  @NonNull
  public static ActivityAdmobSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdmobSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobSplashBinding>inflateInternal(inflater, R.layout.activity_admob_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobSplashBinding>inflateInternal(inflater, R.layout.activity_admob_splash, null, false, component);
  }

  public static ActivityAdmobSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdmobSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_admob_splash layout for this cast to hold.
    return (ActivityAdmobSplashBinding)bind(component, view, R.layout.activity_admob_splash);
  }
}
