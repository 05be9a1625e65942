/*
 * Wraps a layout whose only exposed view is the root NativeAdLayout from the com.facebook.ads
 * library. Instances come from inflating R.layout.view_stub_facebook_native_ad or from binding an
 * existing view of that layout. The short overloads supply DataBindingUtil's default component and
 * delegate to the overloads that take it explicitly, and the ViewDataBinding result is cast back
 * to this type.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.facebook.ads.NativeAdLayout;

public abstract class ViewStubFacebookNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdLayout nativeAdContainer;

  /**
   * The local field count is forwarded to ViewDataBinding; the subclass passes 0, so no observable
   * fields are tracked.
   */
  public ViewStubFacebookNativeAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NativeAdLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = nativeAdContainer;
  }

  public static ViewStubFacebookNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStubFacebookNativeAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewStubFacebookNativeAdBinding)bind(component, view, R.layout.view_stub_facebook_native_ad);
  }

  @NonNull
  public static ViewStubFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStubFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStubFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and then attachToRoot has no parent to attach to.
    return (ViewStubFacebookNativeAdBinding)inflateInternal(inflater, R.layout.view_stub_facebook_native_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewStubFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewStubFacebookNativeAdBinding)inflateInternal(inflater, R.layout.view_stub_facebook_native_ad, null, false, component);
  }
}
