/*
 * Exposes the views of a native ad layout whose root is a Google Mobile Ads NativeAdView, with
 * children such as an icon, a rating bar, price and store texts, a button and a media view.
 * Callers get an instance by inflating R.layout.view_stub_admob_native_ad or by binding a view
 * already inflated from it. The short overloads supply DataBindingUtil's default component and
 * delegate to the deprecated overloads that take the component explicitly. All ten view fields are
 * final, set once from constructor arguments, and marked non-null.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class ViewStubAdmobNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStore;

  /**
   * Parameters come in alphabetical order of the field names, not in the order the views sit in
   * the layout, so a caller must match each argument to its field by name.
   */
  public ViewStubAdmobNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, LinearLayout content, Button cta, ImageView icon,
      MediaView mediaView, NativeAdView nativeAdView, TextView primary, RatingBar ratingBar,
      TextView tvPrice, TextView tvStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.content = content;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.tvPrice = tvPrice;
    this.tvStore = tvStore;
  }

  public static ViewStubAdmobNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStubAdmobNativeAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewStubAdmobNativeAdBinding)bind(component, view, R.layout.view_stub_admob_native_ad);
  }

  @NonNull
  public static ViewStubAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStubAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStubAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewStubAdmobNativeAdBinding)inflateInternal(inflater, R.layout.view_stub_admob_native_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewStubAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with no parent and attachToRoot false, so the root view is returned
    // unattached.
    return (ViewStubAdmobNativeAdBinding)inflateInternal(inflater, R.layout.view_stub_admob_native_ad, null, false, component);
  }
}
