/*
 * Declares typed handles for the include_main_title layout's drawer button, flag image and
 * right-hand status container, plus a bindable click listener. Static inflate and bind overloads
 * all resolve to the library's inflateInternal or bind with R.layout.include_main_title, supplying
 * the default component when none is passed. The concrete subclass implements setOnclickListener
 * and fills the three fields through the constructor.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class IncludeMainTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDrawerOpen;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llStatusRight;

  /**
   * Read by getOnclickListener and by the subclass during binding. Assigning it directly, instead
   * of through the setter, marks nothing dirty, so the views keep the old listener until another
   * rebind.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * The three views must be passed in this order, because the subclass casts them from fixed slots
   * of its bindings array.
   */
  public IncludeMainTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDrawerOpen,
      ImageView ivFlag,
      LinearLayout llStatusRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDrawerOpen = ivDrawerOpen;
    this.ivFlag = ivFlag;
    this.llStatusRight = llStatusRight;
  }

  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static IncludeMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMainTitleBinding>inflateInternal(inflater, R.layout.include_main_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMainTitleBinding>inflateInternal(inflater, R.layout.include_main_title, null, false, component);
  }

  public static IncludeMainTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMainTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMainTitleBinding)bind(component, view, R.layout.include_main_title);
  }
}
