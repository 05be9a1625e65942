/*
 * Gives typed access to the constraint_flay layout. The static inflate overloads build a new view
 * tree, and the bind overloads wrap a tree that already exists. Every path ends in ViewDataBinding
 * with R.layout.constraint_flay. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. No view
 * fields or variables are declared, so callers reach the layout only through the inherited root.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

@SuppressWarnings("unchecked")
public abstract class ConstraintFlayBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ConstraintFlayBindingImpl passes 0.
   */
  public ConstraintFlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConstraintFlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConstraintFlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstraintFlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it; with true it is added.
    return ViewDataBinding.<ConstraintFlayBinding>inflateInternal(inflater, R.layout.constraint_flay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConstraintFlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a parent.
    return ViewDataBinding.<ConstraintFlayBinding>inflateInternal(inflater, R.layout.constraint_flay, null, false, component);
  }

  public static ConstraintFlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConstraintFlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from constraint_flay.
    return (ConstraintFlayBinding)bind(component, view, R.layout.constraint_flay);
  }
}
