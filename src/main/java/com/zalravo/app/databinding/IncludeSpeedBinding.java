/*
 * Declares typed handles for the include_speed layout's container and its download and upload text
 * views, with no bindable variables. The static inflate and bind overloads forward to the
 * library's inflateInternal or bind with R.layout.include_speed, filling in the default component
 * when the caller gives none. The subclass assigns the three fields through the constructor.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class IncludeSpeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvUploadSpeed;

  /**
   * The fields are final and set once here, so callers update the speed text by writing to
   * tvDownloadSpeed and tvUploadSpeed directly rather than through a variable.
   */
  public IncludeSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSpeed,
      TextView tvDownloadSpeed,
      TextView tvUploadSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSpeed = layoutSpeed;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvUploadSpeed = tvUploadSpeed;
  }

  @NonNull
  public static IncludeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSpeedBinding>inflateInternal(inflater, R.layout.include_speed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against any container
    // and the tree stays detached.
    return ViewDataBinding.<IncludeSpeedBinding>inflateInternal(inflater, R.layout.include_speed, null, false, component);
  }

  public static IncludeSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeSpeedBinding)bind(component, view, R.layout.include_speed);
  }
}
