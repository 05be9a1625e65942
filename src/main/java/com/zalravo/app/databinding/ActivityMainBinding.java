/*
 * Declares the main screen binding. It holds public final references to the activity_main views,
 * three included sub-bindings and four view stub proxies, plus the bindable click listener
 * mOnclick. A subclass supplies every view through the constructor and implements
 * setOnclickListener. Static inflate and bind overloads create an instance for the activity_main
 * layout, and the shorter overloads fill in DataBindingUtil's default binding component.
 */
package com.zalravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalravo.app.customview.LineProgressView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Included layouts are exposed as their own binding objects rather than as views, so their
     * views are reached through these fields.
     */
    @NonNull
    public final IncludeConnectedBinding includeConnected;
    @NonNull
    public final IncludeMainTitleBinding includeMainTitle;
    @NonNull
    public final IncludeSpeedBinding includeSpeed;
    @NonNull
    public final ImageView ivMain;
    @NonNull
    public final ImageView ivStatusGo;
    @NonNull
    public final RelativeLayout layoutConnectedFlag;
    @NonNull
    public final LinearLayout layoutConnectedTools;
    @NonNull
    public final LinearLayout layoutStatus;
    @NonNull
    public final LinearLayout layoutSwitch;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final LineProgressView lineProgress;
    @NonNull
    public final LinearLayout llBox;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final TextView tvStatusInfo;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVpnSafe;
    /**
     * A ViewStubProxy wraps a stub whose layout may not be inflated yet. Its inflated view and
     * binding only exist after inflation, so callers must check before using them.
     */
    @NonNull
    public final ViewStubProxy vsConnected;
    @NonNull
    public final ViewStubProxy vsConnectedFailed;
    @NonNull
    public final ViewStubProxy vsConnecting;
    @NonNull
    public final ViewStubProxy vsNotConnected;
    @Bindable
    public View.OnClickListener mOnclick;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adViewContainer
        , DrawerLayout drawerLayout
        , IncludeConnectedBinding includeConnected
        , IncludeMainTitleBinding includeMainTitle
        , IncludeSpeedBinding includeSpeed
        , ImageView ivMain
        , ImageView ivStatusGo
        , RelativeLayout layoutConnectedFlag
        , LinearLayout layoutConnectedTools
        , LinearLayout layoutStatus
        , LinearLayout layoutSwitch
        , LinearLayout layoutTime
        , LineProgressView lineProgress
        , LinearLayout llBox
        , RelativeLayout rlMain
        , TextView tvStatusInfo
        , TextView tvTime
        , TextView tvVpnSafe
        , ViewStubProxy vsConnected
        , ViewStubProxy vsConnectedFailed
        , ViewStubProxy vsConnecting
        , ViewStubProxy vsNotConnected
    ) {
        // _localFieldCount tells the base class how many observable fields to track;
        // ActivityMainBindingImpl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.drawerLayout = drawerLayout;
        this.includeConnected = includeConnected;
        this.includeMainTitle = includeMainTitle;
        this.includeSpeed = includeSpeed;
        this.ivMain = ivMain;
        this.ivStatusGo = ivStatusGo;
        this.layoutConnectedFlag = layoutConnectedFlag;
        this.layoutConnectedTools = layoutConnectedTools;
        this.layoutStatus = layoutStatus;
        this.layoutSwitch = layoutSwitch;
        this.layoutTime = layoutTime;
        this.lineProgress = lineProgress;
        this.llBox = llBox;
        this.rlMain = rlMain;
        this.tvStatusInfo = tvStatusInfo;
        this.tvTime = tvTime;
        this.tvVpnSafe = tvVpnSafe;
        this.vsConnected = vsConnected;
        this.vsConnectedFailed = vsConnectedFailed;
        this.vsConnecting = vsConnecting;
        this.vsNotConnected = vsNotConnected;
    }
    /**
     * ActivityMainBindingImpl stores the listener in mOnclick, marks it dirty and requests a
     * rebind, so views only receive it on the next binding pass.
     */
    public abstract void setOnclickListener(@Nullable View.OnClickListener onclickListener);
    @Nullable
    public View.OnClickListener getOnclickListener() {
        // Returns the stored field directly, so a value set through setOnclickListener is visible
        // here before any binding pass runs.
        return mOnclick;
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_main through the base class, which builds the binding for that layout.
        // attachToRoot decides whether the new tree is added to root.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.zalravo.app.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the inflated tree comes back detached from any container.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.zalravo.app.R.layout.activity_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The non-deprecated overloads differ from the deprecated ones only in using the app-wide
        // default component instead of an explicit one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view that is already inflated. The cast relies on the base class
        // returning the binding registered for activity_main.
        return (ActivityMainBinding)bind(bindingComponent, view, com.zalravo.app.R.layout.activity_main);
    }
}
