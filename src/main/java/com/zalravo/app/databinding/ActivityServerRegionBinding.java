/*
 * Declares the server region screen binding. It holds public final references to an empty-state
 * layout, three guidelines, the back, refresh and empty images and a RecyclerView, plus the
 * bindable click listener mOnclick. A subclass supplies the views through the constructor and
 * implements setOnclickListener. Static inflate and bind overloads build an instance for the
 * activity_server_region layout.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityServerRegionBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyView;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final ImageView serverBackImage;
    @NonNull
    public final ImageView serverRefreshImage;
    @NonNull
    public final RecyclerView serverRecyclerView;
    @Bindable
    public View.OnClickListener mOnclick;

    /**
     * Parameter names differ from the fields they fill: for example, ivServerBack is stored as
     * serverBackImage and recyclerView as serverRecyclerView. A subclass must therefore pass views
     * in this parameter order rather than by field name.
     */
    public ActivityServerRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout emptyView
        , Guideline guide1
        , Guideline guide2
        , Guideline guide3
        , ImageView ivEmpty
        , ImageView ivServerBack
        , ImageView ivServerRefresh
        , RecyclerView recyclerView
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.guideline1 = guide1;
        this.guideline2 = guide2;
        this.guideline3 = guide3;
        this.emptyImage = ivEmpty;
        this.serverBackImage = ivServerBack;
        this.serverRefreshImage = ivServerRefresh;
        this.serverRecyclerView = recyclerView;
    }
    /**
     * A subclass stores the listener in mOnclick and schedules a rebind. getOnclickListener only
     * reads that field.
     */
    public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);
    @Nullable
    public View.OnClickListener getOnclickListener() {
        return mOnclick;
    }
    @Deprecated
    @NonNull
    public static ActivityServerRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The deprecated overloads take an explicit binding component. The other overloads pass
        // DataBindingUtil's default component.
        return ViewDataBinding.<ActivityServerRegionBinding>inflateInternal(inflater, com.zalravo.app.R.layout.activity_server_region, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityServerRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and false, so the inflated tree comes back unattached.
        return ViewDataBinding.<ActivityServerRegionBinding>inflateInternal(inflater, com.zalravo.app.R.layout.activity_server_region, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityServerRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServerRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServerRegionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated. The cast expects the base class to return the
        // binding registered for activity_server_region.
        return (ActivityServerRegionBinding)bind(bindingComponent, view, com.zalravo.app.R.layout.activity_server_region);
    }
}
