/*
 * Abstract binding for a native ad layout that holds twelve view references and one bindable click
 * listener whose setter a subclass implements. The views include a NativeAdView, an icon, three
 * text views, a MediaView, a call-to-action button, containers, a close image and a
 * TasksCompletedView. Every static inflate and bind overload produces an instance for
 * R.layout.activity_admob_native_ad, and the shorter ones use the default binding component.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.zalravo.app.customview.TasksCompletedView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class ActivityAdmobNativeAdBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, which is the root view of the layout.
   */
  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MediaView mediaView;

  /**
   * The icon, text, media and button views are separate fields, and nothing in this binding
   * registers them with the NativeAdView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TasksCompletedView taskView;

  @NonNull
  public final TextView tertiaryText;

  /**
   * In the subclass, only the close image receives this listener.
   */
  @Bindable
  public View.OnClickListener onclickListener;

  /**
   * Parameter names differ from the fields: admobNativeContainer fills nativeAdContainer, ivClose
   * fills close, and primary, secondary and tertiary fill the three text fields.
   */
  public ActivityAdmobNativeAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout admobNativeContainer, LinearLayout background,
      LinearLayout content, Button cta, ImageView icon, ImageView ivClose, MediaView mediaView,
      NativeAdView nativeAdView, TextView primary, TextView secondary, TasksCompletedView taskView,
      TextView tertiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = admobNativeContainer;
    this.background = background;
    this.content = content;
    this.cta = cta;
    this.icon = icon;
    this.close = ivClose;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primaryText = primary;
    this.secondaryText = secondary;
    this.taskView = taskView;
    this.tertiaryText = tertiary;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return onclickListener;
  }

  @NonNull
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated overload, which inflates
    // activity_admob_native_ad.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobNativeAdBinding>inflateInternal(inflater, R.layout.activity_admob_native_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobNativeAdBinding>inflateInternal(inflater, R.layout.activity_admob_native_ad, null, false, component);
  }

  /**
   * Delegates with the default component. The cast in the overload below expects a view from
   * activity_admob_native_ad.
   */
  public static ActivityAdmobNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdmobNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdmobNativeAdBinding)bind(component, view, R.layout.activity_admob_native_ad);
  }
}
