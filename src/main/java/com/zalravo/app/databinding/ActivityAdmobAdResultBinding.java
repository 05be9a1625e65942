/*
 * Abstract binding for the ad-result layout that exposes seven view references, one of them a
 * ViewStubProxy around a stub for native ad content, and a single bindable click listener whose
 * setter a subclass implements. Every static inflate and bind overload creates or attaches an
 * instance for R.layout.activity_admob_ad_result. The shorter overloads supply the default binding
 * component.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zalravo.app.R;

public abstract class ActivityAdmobAdResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout admobNativeContainer;

  @NonNull
  public final Button firstAdButton;

  @NonNull
  public final Button secondAdButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  /**
   * Wraps a ViewStub, so the views it produces exist only after the stub is inflated. The subclass
   * runs the stub's bindings only once it has one.
   */
  @NonNull
  public final ViewStubProxy nativeAdStub;

  @NonNull
  public final TextView title;

  /**
   * The subclass gives this one listener to both ad buttons and the back image.
   */
  @Bindable
  public View.OnClickListener onclickListener;

  /**
   * Parameter names differ from the field names: btnAdmob1 and btnAdmob2 fill the first and second
   * ad buttons, flContainer fills adContainer, ivBack fills back, nativeAdAdmob fills nativeAdStub
   * and tvTitle fills title.
   */
  public ActivityAdmobAdResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout admobNativeContainer, Button btnAdmob1, Button btnAdmob2,
      FrameLayout flContainer, ImageView ivBack, ViewStubProxy nativeAdAdmob, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeContainer = admobNativeContainer;
    this.firstAdButton = btnAdmob1;
    this.secondAdButton = btnAdmob2;
    this.adContainer = flContainer;
    this.back = ivBack;
    this.nativeAdStub = nativeAdAdmob;
    this.title = tvTitle;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return onclickListener;
  }

  @NonNull
  public static ActivityAdmobAdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated overload, which inflates
    // activity_admob_ad_result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdmobAdResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobAdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobAdResultBinding>inflateInternal(inflater, R.layout.activity_admob_ad_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdmobAdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmobAdResultBinding>inflateInternal(inflater, R.layout.activity_admob_ad_result, null, false, component);
  }

  /**
   * Delegates with the default component. The cast in the overload below expects a view from
   * activity_admob_ad_result.
   */
  public static ActivityAdmobAdResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdmobAdResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdmobAdResultBinding)bind(component, view, R.layout.activity_admob_ad_result);
  }
}
