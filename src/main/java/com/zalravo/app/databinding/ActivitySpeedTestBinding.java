/*
 * Typed access to the speed test layout: it holds the retry button, the back image, the three
 * result text views and one bindable click listener. Static inflate and bind helpers all resolve
 * to R.layout.activity_speed_test. A subclass fills the view fields through the constructor and
 * implements the setter; callers write results into the text views directly and install one
 * listener for the clickable views.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvUpload;

  /**
   * Set only through the subclass setter and read back by the getter and by each rebind pass.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * _localFieldCount is the number of observable fields tracked by the subclass; the subclass
   * shown passes 0.
   */
  public ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryAgain,
      ImageView ivBack,
      TextView tvDownload,
      TextView tvPing,
      TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.ivBack = ivBack;
    this.tvDownload = tvDownload;
    this.tvPing = tvPing;
    this.tvUpload = tvUpload;
  }

  /**
   * Implementations record a dirty bit and schedule a rebind, so the views receive the listener
   * after this call returns.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters and, with attachToRoot true, also receives the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, and the result is cast to this type.
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ActivitySpeedTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeedTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_speed_test.
    return (ActivitySpeedTestBinding)bind(component, view, R.layout.activity_speed_test);
  }
}
