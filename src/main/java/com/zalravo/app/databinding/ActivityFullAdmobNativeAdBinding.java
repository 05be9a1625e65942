/*
 * Gives typed access to the views of the activity_full_admob_native_ad layout and holds one click
 * listener for them. Callers get an instance from an inflate overload, which builds the view tree
 * from the layout, or from bind, which attaches to a tree that already exists. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload that takes one. The subclass in ActivityFullAdmobNativeAdBindingImpl fills the final
 * view fields in its constructor and implements setOnclickListener, which stores mOnclickListener
 * and later copies it onto btnCancel and ivBackNative.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

@SuppressWarnings("unchecked")
public abstract class ActivityFullAdmobNativeAdBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from the array the subclass
   * builds, so it never changes for the life of this binding.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBackNative;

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
  public final ImageView tvStore;

  /**
   * Write this through setOnclickListener. Assigning the field directly skips the subclass's dirty
   * flag, so the buttons keep their old listener until the next full rebind.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  public ActivityFullAdmobNativeAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout background, Button btnCancel, LinearLayout content,
      Button cta, ImageView icon, ImageView ivBackNative, MediaView mediaView,
      NativeAdView nativeAdView, TextView primary, RatingBar ratingBar, TextView tvPrice,
      ImageView tvStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.btnCancel = btnCancel;
    this.content = content;
    this.cta = cta;
    this.icon = icon;
    this.ivBackNative = ivBackNative;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.tvPrice = tvPrice;
    this.tvStore = tvStore;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivityFullAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is given, the tree is added to root; otherwise root, if
    // present, only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullAdmobNativeAdBinding>inflateInternal(inflater, R.layout.activity_full_admob_native_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFullAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFullAdmobNativeAdBinding>inflateInternal(inflater, R.layout.activity_full_admob_native_ad, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_full_admob_native_ad and casts the result to this
   * abstract type.
   */
  public static ActivityFullAdmobNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullAdmobNativeAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFullAdmobNativeAdBinding)bind(component, view, R.layout.activity_full_admob_native_ad);
  }
}
