/*
 * Concrete binding for activity_guide_last: it finds eight views, keeps the click listener and, on
 * each rebind, copies it onto btnGuideNext and ivGuideSkip. The constructor maps the tree, passes
 * seven views to the parent, tags the root ScrollView and calls invalidateAll, so the first
 * executeBindings applies the listener. setOnclickListener and invalidateAll set bits 0x1 and 0x2
 * in mDirtyFlags under a lock. executeBindings swaps those bits to zero before acting.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class ActivityGuideLastBindingImpl extends ActivityGuideLastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 are found by view id. Slots 0 (root) and 1 (btnGuideNext) are not listed
        // and come from the views' binding tags, which is why only those two are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_guide_skip, 2);
        sViewsWithIds.put(R.id.tv_policy, 3);
        sViewsWithIds.put(R.id.iv_guide_dot1, 4);
        sViewsWithIds.put(R.id.iv_guide_dot2, 5);
        sViewsWithIds.put(R.id.iv_guide_dot3, 6);
        sViewsWithIds.put(R.id.iv_guide_dot4, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityGuideLastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGuideLastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views found by tag have their tag reset; ivGuideSkip and the other views found
        // by id keep theirs.
        this.btnGuideNext.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass assigns the listener even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits. A pending 0x1 is absorbed, because 0x2 alone passes the 0x3 test.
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
        // Id 1 matches the property notified in setOnclickListener, and any other id returns
        // false. A value that is not a listener throws ClassCastException at the cast.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 learn of the change first; the views get the listener only when
        // the requested pass runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, so nothing here ever requests a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block keeps any bit set while the views update for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = mOnclickListener;

        // Either bit reassigns the listener. Null removes it from the buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a listener set after construction makes dirtyFlags 0x1, and 0x1 & 0x3 =
            // 0x1, so both views get it. One listener serves both views, so it has to tell them
            // apart by the View passed to onClick.
            this.btnGuideNext.setOnClickListener(onclickListener);
            this.ivGuideSkip.setOnClickListener(onclickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
