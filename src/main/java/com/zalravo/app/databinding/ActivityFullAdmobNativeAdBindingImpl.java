/*
 * Concrete binding for the full native-ad layout: it finds thirteen views, keeps one click
 * listener, and copies that listener onto btnCancel and ivBackNative when a rebind runs. The
 * constructor maps the view tree into an array and hands twelve entries to the parent constructor.
 * It then tags the root with this binding and calls invalidateAll, so the first pass runs.
 * setOnclickListener and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the same lock and applies the listener when
 * either bit was set.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityFullAdmobNativeAdBindingImpl extends ActivityFullAdmobNativeAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 12 of the array that mapBindings fills. Slots 0 to 2 (root,
        // btnCancel, ivBackNative) are not listed here and come from the views' binding tags,
        // which is why only those three get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_view, 3);
        sViewsWithIds.put(R.id.media_view, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.primary, 8);
        sViewsWithIds.put(R.id.rating_bar, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_store, 11);
        sViewsWithIds.put(R.id.cta, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFullAdmobNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one slot for each index 0 through 12 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFullAdmobNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[4]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tags mapBindings used to find these views; the root's tag is then replaced by
        // this binding in setRootTag.
        this.btnCancel.setTag(null);
        this.ivBackNative.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so the first executeBindings applies mOnclickListener even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than ORing them. A pending 0x1 is absorbed, because 0x2
            // alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id passed to notifyPropertyChanged in setOnclickListener. Any other id
        // returns false and changes nothing, and a value that is not an OnClickListener fails the
        // cast with ClassCastException.
        if (1 == variableId) {
            setOnclickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclickListener(@Nullable android.view.View.OnClickListener Onclick_listener) {
        this.mOnclickListener = Onclick_listener;
        synchronized(this) {
            // Sets bit 0x1 under the lock, so a pass running on another thread either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 hear of the change first; the views get the listener only when
        // the requested pass runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the parent was given a count of 0, so no field
        // change ever triggers a rebind here.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits in one locked block, so a bit set while the views update below
        // is kept for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = mOnclickListener;

        // Example: after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so both views get
        // the listener. After setOnclickListener(null) it is 0x1, and both views lose their
        // listener. One listener serves both views, so its onClick has to check the View argument
        // to tell them apart.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setOnClickListener(onclickListener);
            this.ivBackNative.setOnClickListener(onclickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
