/*
 * Concrete binding for the about screen that records which of its two variables changed in a
 * bitmask and pushes only those changes to views. Each setter stores the value, sets a bit under
 * the object lock, notifies observers and requests a rebind. executeBindings later takes the mask
 * and resets it to zero under the same lock, then applies the back listener and the version text
 * according to the bits. The constructor maps the views by index, clears their tags and calls
 * invalidateAll so the first pass sets everything.
 */
package com.zalravo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is located by id, into slot 3 of the array that the constructor reads.
        sViewsWithIds.put(R.id.iv_about_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root LinearLayout, 1 the back image, 2 the version
        // text and 3 the icon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.aboutVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable. It passes both executeBindings masks (0x6 and
                // 0x5), so the next pass sets the listener and the text, even to null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x4 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the same property ids that the setters pass to notifyPropertyChanged.
        // Any other id returns false and the value is ignored.
        if (2 == variableId) {
            setVersion((String) variable);
        }
        else if (1 == variableId) {
            setOnclickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable String Version) {
        this.version = Version;
        synchronized(this) {
            // Bit 0x1 marks the version as dirty. ORing it in keeps bits from earlier calls that
            // have not been executed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnclickListener(@Nullable android.view.View.OnClickListener Onclick_listener) {
        this.onclickListener = Onclick_listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // The mask is read and reset under one lock. A setter that runs during the pass
            // therefore sets a fresh bit and requests another rebind instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = this.version;
        android.view.View.OnClickListener onclickListener = this.onclickListener;
        // 0x6 is the listener bit 0x2 or the invalidate bit 0x4. For example, after only
        // setVersion the mask is 0x1, so this test fails and the back listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.back.setOnClickListener(onclickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutVersion, version);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): onclickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
