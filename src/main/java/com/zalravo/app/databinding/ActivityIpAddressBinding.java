/*
 * Gives typed access to the activity_ip_address screen and holds one click listener. The views are
 * a back image, six RelativeLayouts and twelve TextViews, paired by name as title and value for IP
 * address, location, latitude, timezone, time and calling. Instances come from inflate, which
 * builds the tree from R.layout.activity_ip_address, or from bind, which attaches to an existing
 * tree. Both end in ViewDataBinding and use the default component unless one is passed. The
 * concrete subclass supplies every view through the constructor and implements setOnclickListener.
 * The view fields are final, so callers change what the screen shows by writing into these views,
 * not by replacing them.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivityIpAddressBinding extends ViewDataBinding {
  /**
   * The views that receive mOnclickListener are chosen by the subclass that implements
   * setOnclickListener, not here.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAddressCalling;

  @NonNull
  public final RelativeLayout rlAddressLatitude;

  @NonNull
  public final RelativeLayout rlAddressLocation;

  @NonNull
  public final RelativeLayout rlAddressTime;

  @NonNull
  public final RelativeLayout rlAddressTimezone;

  @NonNull
  public final RelativeLayout rlIpAddress;

  /**
   * Value and title fields come in pairs that share a stem, such as tvAddressCalling and
   * tvAddressCallingTitle; the constructor takes each pair in that order.
   */
  @NonNull
  public final TextView tvAddressCalling;

  @NonNull
  public final TextView tvAddressCallingTitle;

  @NonNull
  public final TextView tvAddressLatitude;

  @NonNull
  public final TextView tvAddressLatitudeTitle;

  @NonNull
  public final TextView tvAddressLocation;

  @NonNull
  public final TextView tvAddressLocationTitle;

  @NonNull
  public final TextView tvAddressTime;

  @NonNull
  public final TextView tvAddressTimeTitle;

  @NonNull
  public final TextView tvAddressTimezone;

  @NonNull
  public final TextView tvAddressTimezoneTitle;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpAddressTitle;

  /**
   * Holds whatever was last assigned, possibly null; getOnclickListener returns it unchanged.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * Parameters arrive in the same order as the fields above and each is stored once.
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields to track.
   */
  public ActivityIpAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlAddressCalling, RelativeLayout rlAddressLatitude,
      RelativeLayout rlAddressLocation, RelativeLayout rlAddressTime,
      RelativeLayout rlAddressTimezone, RelativeLayout rlIpAddress, TextView tvAddressCalling,
      TextView tvAddressCallingTitle, TextView tvAddressLatitude, TextView tvAddressLatitudeTitle,
      TextView tvAddressLocation, TextView tvAddressLocationTitle, TextView tvAddressTime,
      TextView tvAddressTimeTitle, TextView tvAddressTimezone, TextView tvAddressTimezoneTitle,
      TextView tvIpAddress, TextView tvIpAddressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlAddressCalling = rlAddressCalling;
    this.rlAddressLatitude = rlAddressLatitude;
    this.rlAddressLocation = rlAddressLocation;
    this.rlAddressTime = rlAddressTime;
    this.rlAddressTimezone = rlAddressTimezone;
    this.rlIpAddress = rlIpAddress;
    this.tvAddressCalling = tvAddressCalling;
    this.tvAddressCallingTitle = tvAddressCallingTitle;
    this.tvAddressLatitude = tvAddressLatitude;
    this.tvAddressLatitudeTitle = tvAddressLatitudeTitle;
    this.tvAddressLocation = tvAddressLocation;
    this.tvAddressLocationTitle = tvAddressLocationTitle;
    this.tvAddressTime = tvAddressTime;
    this.tvAddressTimeTitle = tvAddressTimeTitle;
    this.tvAddressTimezone = tvAddressTimezone;
    this.tvAddressTimezoneTitle = tvAddressTimezoneTitle;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressTitle = tvIpAddressTitle;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivityIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is given, the tree is added to root; otherwise root, if
   * present, only supplies layout parameters for the top view.
   */
  @NonNull
  public static ActivityIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpAddressBinding>inflateInternal(inflater, R.layout.activity_ip_address, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpAddressBinding>inflateInternal(inflater, R.layout.activity_ip_address, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_ip_address and casts the result to this
   * type.
   */
  public static ActivityIpAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpAddressBinding)bind(component, view, R.layout.activity_ip_address);
  }
}
