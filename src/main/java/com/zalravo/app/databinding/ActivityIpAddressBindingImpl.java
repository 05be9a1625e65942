/*
 * Binds the IP address screen's layout to one click listener. The constructor maps the view tree
 * into a 20-slot array, passes the slots to the superclass and schedules a first pass.
 * setOnclickListener and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object's lock and installs the
 * current listener on thirteen views: the back image, the six rows and their six value texts.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityIpAddressBindingImpl extends ActivityIpAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so only the id-to-slot table below feeds mapBindings.
        sIncludes = null;
        // Title views have ids but no bindings, and each gets a fixed slot from 14 to 19 in the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ip_address_title, 14);
        sViewsWithIds.put(R.id.tv_address_location_title, 15);
        sViewsWithIds.put(R.id.tv_address_latitude_title, 16);
        sViewsWithIds.put(R.id.tv_address_calling_title, 17);
        sViewsWithIds.put(R.id.tv_address_timezone_title, 18);
        sViewsWithIds.put(R.id.tv_address_time_title, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityIpAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 20 slots, and this size must cover the highest
        // slot used, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityIpAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never reports a
        // change. Each cast must match the view at that slot; for example, slot 1 must be an
        // ImageView or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing tags removes the markers that mapBindings read, so they do not remain on the
        // views.
        this.ivBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAddressCalling.setTag(null);
        this.rlAddressLatitude.setTag(null);
        this.rlAddressLocation.setTag(null);
        this.rlAddressTime.setTag(null);
        this.rlAddressTimezone.setTag(null);
        this.rlIpAddress.setTag(null);
        this.tvAddressCalling.setTag(null);
        this.tvAddressLatitude.setTag(null);
        this.tvAddressLocation.setTag(null);
        this.tvAddressTime.setTag(null);
        this.tvAddressTimezone.setTag(null);
        this.tvIpAddress.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that every view receives the listener, even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 alone makes executeBindings redo every
                // view, because its test mask 0x3 includes that bit.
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
        // Variable id 1 is the listener. Any other id is ignored and reported as not set.
        if (1 == variableId) {
            setOnclickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclickListener(@Nullable android.view.View.OnClickListener Onclick) {
        this.mOnclickListener = Onclick;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed, and the OR keeps a 0x2 that invalidateAll may
            // have left pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change made during this
            // pass sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = mOnclickListener;

        // Example: after only setOnclickListener, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // all thirteen views get the listener. Passing a null listener clears it from them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(onclickListener);
            this.rlAddressCalling.setOnClickListener(onclickListener);
            this.rlAddressLatitude.setOnClickListener(onclickListener);
            this.rlAddressLocation.setOnClickListener(onclickListener);
            this.rlAddressTime.setOnClickListener(onclickListener);
            this.rlAddressTimezone.setOnClickListener(onclickListener);
            this.rlIpAddress.setOnClickListener(onclickListener);
            this.tvAddressCalling.setOnClickListener(onclickListener);
            this.tvAddressLatitude.setOnClickListener(onclickListener);
            this.tvAddressLocation.setOnClickListener(onclickListener);
            this.tvAddressTime.setOnClickListener(onclickListener);
            this.tvAddressTimezone.setOnClickListener(onclickListener);
            this.tvIpAddress.setOnClickListener(onclickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): null
    flag mapping end*/
}
