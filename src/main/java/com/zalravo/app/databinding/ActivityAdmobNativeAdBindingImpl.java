/*
 * Concrete binding for the native ad layout that maps twelve view slots and attaches its single
 * click listener only to the close image. Setting the listener sets bit 0x1 under the object lock
 * and requests a rebind. invalidateAll, called at the end of the constructor, sets bit 0x2, so the
 * first executeBindings applies the listener even while it is still null. No other view receives a
 * value from this binding.
 */
package com.zalravo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityAdmobNativeAdBindingImpl extends ActivityAdmobNativeAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id lookups fill slots 2 to 11. Slot 0, the root RelativeLayout, and slot 1, the close
        // image, are the only indices not listed here.
        sViewsWithIds.put(R.id.native_ad_view, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.primary, 6);
        sViewsWithIds.put(R.id.secondary, 7);
        sViewsWithIds.put(R.id.tertiary, 8);
        sViewsWithIds.put(R.id.media_view, 9);
        sViewsWithIds.put(R.id.cta, 10);
        sViewsWithIds.put(R.id.task_view, 11);
    }

    public ActivityAdmobNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size and covers slot indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAdmobNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[9]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zalravo.app.customview.TasksCompletedView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on slots 0 and 1, the two views not found through the id map.
        this.nativeAdContainer.setTag(null);
        this.close.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no variable. It passes the 0x3 mask in executeBindings, so
                // the close listener is always set on the next pass.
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
        // Id 1 is the listener's property id. Any other id returns false and leaves the binding
        // unchanged.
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
            // Bit 0x1 marks the listener as dirty; ORing it in keeps a pending invalidate bit.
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
            // Reading and clearing together under the lock means a concurrent setter's bit
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = this.onclickListener;
        // 0x3 is the listener bit or the invalidate bit. For example, right after construction the
        // mask is 0x2, 0x2 & 0x3 = 0x2, so close receives the current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.close.setOnClickListener(onclickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
