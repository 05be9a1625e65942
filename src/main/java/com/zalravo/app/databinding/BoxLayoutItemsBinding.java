/*
 * Typed access to a layout of nine menu text items, covering IP address, speed test, apps,
 * settings, policy, FAQ, feedback, about and share, plus one bindable click listener. Static
 * inflate and bind helpers resolve to R.layout.box_layout_items. A subclass supplies the nine
 * views and implements the setter. All items share that single listener, so the listener has to
 * tell clicks apart by the view it receives.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class BoxLayoutItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView boxAboutUs;

  @NonNull
  public final TextView boxApps;

  @NonNull
  public final TextView boxFaq;

  @NonNull
  public final TextView boxFeedback;

  @NonNull
  public final TextView boxIpAddress;

  @NonNull
  public final TextView boxPolicy;

  @NonNull
  public final TextView boxSettings;

  @NonNull
  public final TextView boxShare;

  @NonNull
  public final TextView boxSpeedTest;

  /**
   * Written by the subclass setter and read back by the getter and by each rebind pass that pushes
   * it to all nine items.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * _localFieldCount is the number of observable fields tracked by the subclass; the subclass
   * shown passes 0.
   */
  public BoxLayoutItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boxAboutUs,
      TextView boxApps,
      TextView boxFaq,
      TextView boxFeedback,
      TextView boxIpAddress,
      TextView boxPolicy,
      TextView boxSettings,
      TextView boxShare,
      TextView boxSpeedTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxAboutUs = boxAboutUs;
    this.boxApps = boxApps;
    this.boxFaq = boxFaq;
    this.boxFeedback = boxFeedback;
    this.boxIpAddress = boxIpAddress;
    this.boxPolicy = boxPolicy;
    this.boxSettings = boxSettings;
    this.boxShare = boxShare;
    this.boxSpeedTest = boxSpeedTest;
  }

  /**
   * Implementations mark the listener dirty and schedule a rebind, so the nine items receive it
   * after this returns.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static BoxLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BoxLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters and, with attachToRoot true, receives the
    // inflated items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the result is cast to this type.
    return ViewDataBinding.<BoxLayoutItemsBinding>inflateInternal(inflater, R.layout.box_layout_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BoxLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoxLayoutItemsBinding>inflateInternal(inflater, R.layout.box_layout_items, null, false, component);
  }

  public static BoxLayoutItemsBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxLayoutItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.box_layout_items.
    return (BoxLayoutItemsBinding)bind(component, view, R.layout.box_layout_items);
  }
}
