/*
 * Gives typed access to the activity_guide_last screen: a next button, four dot images, a skip
 * image and a policy text, plus one click listener. Instances come from the inflate overloads,
 * which build the tree from the layout, or from the bind overloads, which attach to an existing
 * tree. Overloads without a component forward with DataBindingUtil.getDefaultComponent().
 * ActivityGuideLastBindingImpl supplies the views in its constructor and implements the setter,
 * which marks the listener dirty and requests a rebind.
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
public abstract class ActivityGuideLastBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGuideNext;

  /**
   * The four dot images are separate fields, numbered 1 to 4. The binding sets nothing on them, so
   * any per-page look is up to the caller.
   */
  @NonNull
  public final ImageView ivGuideDot1;

  @NonNull
  public final ImageView ivGuideDot2;

  @NonNull
  public final ImageView ivGuideDot3;

  @NonNull
  public final ImageView ivGuideDot4;

  @NonNull
  public final ImageView ivGuideSkip;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Assigning this field directly leaves the buttons' listeners unchanged until the next full
   * rebind, because only the setter marks it dirty.
   */
  @Bindable
  public View.OnClickListener mOnclickListener;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  public ActivityGuideLastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGuideNext, ImageView ivGuideDot1, ImageView ivGuideDot2, ImageView ivGuideDot3,
      ImageView ivGuideDot4, ImageView ivGuideSkip, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideNext = btnGuideNext;
    this.ivGuideDot1 = ivGuideDot1;
    this.ivGuideDot2 = ivGuideDot2;
    this.ivGuideDot3 = ivGuideDot3;
    this.ivGuideDot4 = ivGuideDot4;
    this.ivGuideSkip = ivGuideSkip;
    this.tvPolicy = tvPolicy;
  }

  /**
   * Null is accepted. btnGuideNext and the skip icon receive the listener; the policy text gets
   * nothing from it.
   */
  public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);

  /**
   * Returns the last value passed to the setter or written to the field, which may be null.
   */
  @Nullable
  public View.OnClickListener getOnclickListener() {
    return mOnclickListener;
  }

  @NonNull
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is given, the tree is added to root; otherwise root, if
    // present, only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideLastBinding>inflateInternal(inflater, R.layout.activity_guide_last, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideLastBinding>inflateInternal(inflater, R.layout.activity_guide_last, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_guide_last and casts the result to this
   * type.
   */
  public static ActivityGuideLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideLastBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuideLastBinding)bind(component, view, R.layout.activity_guide_last);
  }
}
