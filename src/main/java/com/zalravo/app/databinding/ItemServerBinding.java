/*
 * Declares typed handles for an item_server row: a root container, a nation flag image, and text
 * views for nation and city, with no bindable variables. The static inflate and bind overloads
 * forward to the library's inflateInternal or bind with R.layout.item_server, filling in the
 * default component when none is given. A subclass assigns the four fields through the
 * constructor.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ItemServerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView nationIcon;

  @NonNull
  public final TextView nationText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Views must be given in the order city, icon, nation, container, the same order as the fields.
   * The same-typed TextViews can be swapped without a compile error.
   */
  public ItemServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityText,
      ImageView nationIcon,
      TextView nationText,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.nationIcon = nationIcon;
    this.nationText = nationText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, null, false, component);
  }

  public static ItemServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_server; the layout id tells the library
    // which binding to create.
    return (ItemServerBinding)bind(component, view, R.layout.item_server);
  }
}
