/*
 * Holds the child views of a native ad layout from the com.facebook.ads library: an ad choices
 * container, title, body, social context and sponsored-label texts, a call-to-action button, and
 * two MediaViews. Static factories either inflate R.layout.view_stub_facebook_native_ad_sub or
 * bind a view already inflated from it. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, whose ViewDataBinding result is cast back to
 * this type. The root view itself is not one of these fields.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.facebook.ads.MediaView;

public abstract class ViewStubFacebookNativeAdSubBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Typed as the com.facebook.ads MediaView rather than a platform ImageView, like nativeAdMedia
   * below.
   */
  @NonNull
  public final MediaView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Parameters follow the alphabetical order of the fields, so callers must pass the views by name
   * rather than in layout order. Two MediaViews and four TextViews share types, so swapped
   * arguments would still compile and run but put the wrong view in a field.
   */
  public ViewStubFacebookNativeAdSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adChoicesContainer, TextView nativeAdBody,
      Button nativeAdCallToAction, MediaView nativeAdIcon, MediaView nativeAdMedia,
      TextView nativeAdSocialContext, TextView nativeAdSponsoredLabel, TextView nativeAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  public static ViewStubFacebookNativeAdSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStubFacebookNativeAdSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewStubFacebookNativeAdSubBinding)bind(component, view, R.layout.view_stub_facebook_native_ad_sub);
  }

  @NonNull
  public static ViewStubFacebookNativeAdSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStubFacebookNativeAdSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStubFacebookNativeAdSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewStubFacebookNativeAdSubBinding)inflateInternal(inflater, R.layout.view_stub_facebook_native_ad_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewStubFacebookNativeAdSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewStubFacebookNativeAdSubBinding)inflateInternal(inflater, R.layout.view_stub_facebook_native_ad_sub, null, false, component);
  }
}
