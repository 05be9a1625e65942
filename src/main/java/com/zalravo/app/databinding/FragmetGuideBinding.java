/*
 * Typed holder for the fragmet_guide layout. It exposes a Button, five ImageViews and a TextView
 * as final fields, plus one binding variable, a View.OnClickListener kept in mOnclickListener. The
 * variable is set through the abstract setOnclickListener, which a subclass implements, and read
 * back by getOnclickListener. The static inflate overloads build a tree from
 * R.layout.fragmet_guide, and the bind overloads wrap an existing one. The short forms pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take a component.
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
public abstract class FragmetGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGuideNext;

  @NonNull
  public final ImageView ivGuideDot1;

  @NonNull
  public final ImageView ivGuideDot2;

  @NonNull
  public final ImageView ivGuideDot3;

  @NonNull
  public final ImageView ivGuideSkip;

  @NonNull
  public final ImageView ivGuideTip;

  @NonNull
  public final TextView tvGuideTip;

  /**
   * The field is public and non-final, so code can assign it without going through
   * setOnclickListener.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * The views arrive in field-name order, not layout order. All seven are stored as given, so a
   * subclass must pass each one in its matching position.
   */
  public FragmetGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGuideNext,
      ImageView ivGuideDot1,
      ImageView ivGuideDot2,
      ImageView ivGuideDot3,
      ImageView ivGuideSkip,
      ImageView ivGuideTip,
      TextView tvGuideTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideNext = btnGuideNext;
    this.ivGuideDot1 = ivGuideDot1;
    this.ivGuideDot2 = ivGuideDot2;
    this.ivGuideDot3 = ivGuideDot3;
    this.ivGuideSkip = ivGuideSkip;
    this.ivGuideTip = ivGuideTip;
    this.tvGuideTip = tvGuideTip;
  }

  /**
   * Implemented by a subclass; the annotation allows null.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  @Nullable
  public View.OnClickListener getOnclickListener() {
    // Returns null until something assigns mOnclickListener.
    return mOnclickListener;
  }

  @NonNull
  public static FragmetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmetGuideBinding>inflateInternal(inflater, R.layout.fragmet_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmetGuideBinding>inflateInternal(inflater, R.layout.fragmet_guide, null, false, component);
  }

  public static FragmetGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from fragmet_guide.
    return (FragmetGuideBinding)bind(component, view, R.layout.fragmet_guide);
  }
}
