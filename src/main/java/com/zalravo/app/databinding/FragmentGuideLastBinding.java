/*
 * Typed holder for fragment_guide_last. It exposes a Button, an ImageView and a TextView, plus one
 * binding variable, a View.OnClickListener kept in mOnclickListener. The variable is meant to be
 * written through the abstract setOnclickListener. FragmentGuideLastBindingImpl implements that
 * setter to flag a rebind, which applies the listener to btnGuideNext and ivGuideSkip.
 * getOnclickListener just reads the field. The static inflate and bind overloads create or wrap
 * the tree, and the short forms pass DataBindingUtil.getDefaultComponent().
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
public abstract class FragmentGuideLastBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGuideNext;

  @NonNull
  public final ImageView ivGuideSkip;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Writing this field directly sets no dirty bit and sends no notification, so the views only see
   * the new value at the next rebind.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * The views arrive in the slot order the subclass uses: the button from bindings[1], the skip
   * image from [2], tv_policy from [3].
   */
  public FragmentGuideLastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGuideNext,
      ImageView ivGuideSkip,
      TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideNext = btnGuideNext;
    this.ivGuideSkip = ivGuideSkip;
    this.tvPolicy = tvPolicy;
  }

  /**
   * FragmentGuideLastBindingImpl stores the listener, raises dirty bit 0x1 and requests a rebind.
   * Null is accepted and is passed on to both views' setOnClickListener.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    // Returns null until a listener is assigned.
    return mOnclickListener;
  }

  @NonNull
  public static FragmentGuideLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<FragmentGuideLastBinding>inflateInternal(inflater, R.layout.fragment_guide_last, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters for the root.
    return ViewDataBinding.<FragmentGuideLastBinding>inflateInternal(inflater, R.layout.fragment_guide_last, null, false, component);
  }

  public static FragmentGuideLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideLastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_guide_last.
    return (FragmentGuideLastBinding)bind(component, view, R.layout.fragment_guide_last);
  }
}
