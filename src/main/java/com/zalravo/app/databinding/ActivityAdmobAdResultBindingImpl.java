/*
 * Concrete binding for the ad-result layout that tracks one click listener through a two-bit mask.
 * Whenever the listener bit or the invalidate bit is set, it attaches that listener to both ad
 * buttons and the back image. The constructor maps eight view slots, wraps slot 7's ViewStub in a
 * proxy linked to this binding and calls invalidateAll so the first pass applies the listener.
 * Each pass also runs the bindings of the stub's inner binding once one exists.
 */
package com.zalravo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityAdmobAdResultBindingImpl extends ActivityAdmobAdResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 4 to 7. Slots 0 to 3 are the root ScrollView, the back
        // image and the two buttons, matching the constructor casts.
        sViewsWithIds.put(R.id.admob_native_container, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.fl_container, 6);
        sViewsWithIds.put(R.id.native_ad_admob, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAdmobAdResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size and covers slot indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdmobAdResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (android.widget.TextView) bindings[5]
            );
        this.firstAdButton.setTag(null);
        this.secondAdButton.setTag(null);
        this.back.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this binding as the proxy's containing binding before the first rebind is
        // requested.
        this.nativeAdStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no variable. It passes the 0x3 mask, so the listener is
                // applied even if setOnclickListener is never called, and in that case null is
                // set.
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
        // Id 1 is the listener's property id. Other ids return false.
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
        this.onclickListener = Onclick_listener;
        synchronized(this) {
            // Bit 0x1 marks the listener as dirty; ORing it in keeps any pending invalidate bit.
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
            // The mask is swapped to zero under the lock, so changes made during the pass set new
            // bits rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = this.onclickListener;
        // 0x3 is the listener bit 0x1 or the invalidate bit 0x2. All three views get the same
        // listener, which can tell them apart only through its View argument.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstAdButton.setOnClickListener(onclickListener);
            this.secondAdButton.setOnClickListener(onclickListener);
            this.back.setOnClickListener(onclickListener);
        }
        // The proxy has no binding until the stub is inflated, so before that nothing is
        // forwarded.
        if (nativeAdStub.getBinding() != null) {
            executeBindingsOn(nativeAdStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
