/*
 * Implements the main screen binding. It maps the activity_main tree into 25 slots, registers four
 * included layout bindings and four view stubs under this binding, and pushes one click listener
 * into them. The three public include bindings are observed as local fields 0 to 2. Their changes,
 * the listener and a full invalidation each set their own bit in mDirtyFlags. executeBindings
 * consumes these bits, applies the listener when needed, and then runs pending work on every
 * include and on each stub binding that already exists. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the four included bindings.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 25 slots cover indices 0 to 24. Each setIncludes call names the slot of the parent
        // view and the slot that receives the child binding; for example, include_main_title
        // inside slot 1 lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1,
            new String[] {"include_main_title"},
            new int[] {6},
            new int[] {com.zalravo.app.R.layout.include_main_title});
        sIncludes.setIncludes(2,
            new String[] {"include_speed"},
            new int[] {7},
            new int[] {com.zalravo.app.R.layout.include_speed});
        sIncludes.setIncludes(3,
            new String[] {"include_connected"},
            new int[] {8},
            new int[] {com.zalravo.app.R.layout.include_connected});
        // The box_layout_items binding at slot 9 is kept only as the private mboundView9 and is
        // not one of the observed local fields.
        sIncludes.setIncludes(5,
            new String[] {"box_layout_items"},
            new int[] {9},
            new int[] {com.zalravo.app.R.layout.box_layout_items});
        // Views with ids but no binding expressions get fixed slots 10 to 24, and most of them
        // become public fields through the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalravo.app.R.id.rl_main, 10);
        sViewsWithIds.put(com.zalravo.app.R.id.iv_main, 11);
        sViewsWithIds.put(com.zalravo.app.R.id.layout_status, 12);
        sViewsWithIds.put(com.zalravo.app.R.id.tv_status_info, 13);
        sViewsWithIds.put(com.zalravo.app.R.id.layout_time, 14);
        sViewsWithIds.put(com.zalravo.app.R.id.tv_time, 15);
        sViewsWithIds.put(com.zalravo.app.R.id.vs_not_connected, 16);
        sViewsWithIds.put(com.zalravo.app.R.id.vs_connecting, 17);
        sViewsWithIds.put(com.zalravo.app.R.id.vs_connected, 18);
        sViewsWithIds.put(com.zalravo.app.R.id.vs_connected_failed, 19);
        sViewsWithIds.put(com.zalravo.app.R.id.layout_switch, 20);
        sViewsWithIds.put(com.zalravo.app.R.id.layout_connected_flag, 21);
        sViewsWithIds.put(com.zalravo.app.R.id.tv_vpn_safe, 22);
        sViewsWithIds.put(com.zalravo.app.R.id.line_progress, 23);
        sViewsWithIds.put(com.zalravo.app.R.id.ad_view_container, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final com.zalravo.app.databinding.BoxLayoutItemsBinding mboundView9;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the three public include bindings, matching the cases in
        // onFieldChange. Slot 0, the DrawerLayout, is the root of the tree.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.zalravo.app.databinding.IncludeConnectedBinding) bindings[8]
            , (com.zalravo.app.databinding.IncludeMainTitleBinding) bindings[6]
            , (com.zalravo.app.databinding.IncludeSpeedBinding) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zalravo.app.customview.LineProgressView) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            );
        this.drawerLayout.setTag(null);
        // Each include becomes a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.includeConnected);
        setContainedBinding(this.includeMainTitle);
        setContainedBinding(this.includeSpeed);
        this.ivStatusGo.setTag(null);
        this.layoutConnectedTools.setTag(null);
        this.llBox.setTag(null);
        // The LinearLayout and RelativeLayout at slots 1 and 2 host includes. They are kept
        // privately and only have their tags cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The later cascades call mboundView9 directly, so they rely on the include mapping having
        // filled slot 9.
        this.mboundView9 = (com.zalravo.app.databinding.BoxLayoutItemsBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        // Each stub proxy learns its parent, so a binding created when the stub inflates can
        // attach to this binding.
        this.vsConnected.setContainingBinding(this);
        this.vsConnectedFailed.setContainingBinding(this);
        this.vsConnecting.setContainingBinding(this);
        this.vsNotConnected.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Because it is assigned rather than ORed, any
                // pending include bits are dropped. Together with the listener bit it forms the
                // mask 0x18 that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        // Included bindings track their own dirty flags, so each one is invalidated here too. Stub
        // bindings are not reached.
        includeMainTitle.invalidateAll();
        includeSpeed.invalidateAll();
        includeConnected.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any of the four included bindings also counts as pending. Stub
        // bindings are not checked.
        if (includeMainTitle.hasPendingBindings()) {
            return true;
        }
        if (includeSpeed.hasPendingBindings()) {
            return true;
        }
        if (includeConnected.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the listener. Any other id leaves state unchanged and returns false.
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
        this.mOnclick = Onclick;
        synchronized(this) {
            // Bit 0x8 marks the listener as changed. The OR keeps any include or full-invalidate
            // bits that are already pending.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to all four included bindings so they all follow one lifecycle.
        includeMainTitle.setLifecycleOwner(lifecycleOwner);
        includeSpeed.setLifecycleOwner(lifecycleOwner);
        includeConnected.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the constructor's field count: 0 is the main title, 1 is
        // connected and 2 is speed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMainTitle((com.zalravo.app.databinding.IncludeMainTitleBinding) object, fieldId);
            case 1 :
                return onChangeIncludeConnected((com.zalravo.app.databinding.IncludeConnectedBinding) object, fieldId);
            case 2 :
                return onChangeIncludeSpeed((com.zalravo.app.databinding.IncludeSpeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMainTitle(com.zalravo.app.databinding.IncludeMainTitleBinding IncludeMainTitle, int fieldId) {
        // Only the child's field id 0 matters here. It sets bit 0x1 and returns true so that a
        // rebind follows, and every other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeConnected(com.zalravo.app.databinding.IncludeConnectedBinding IncludeConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeSpeed(com.zalravo.app.databinding.IncludeSpeedBinding IncludeSpeed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets changes that arrive during this pass set
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclickListener = mOnclick;

        // Example: a new listener leaves 0x8, and 0x8 & 0x18 is nonzero, so the title, connected
        // and box bindings and ivStatusGo receive it. Include bits 0x1 to 0x4 on their own skip
        // this step, and includeSpeed never receives the listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeConnected.setOnclickListener(onclickListener);
            this.includeMainTitle.setOnclickListener(onclickListener);
            this.ivStatusGo.setOnClickListener(onclickListener);
            this.mboundView9.setOnclickListener(onclickListener);
        }
        // Runs after the listener has been handed over, so each included binding applies it in
        // this same pass.
        executeBindingsOn(includeMainTitle);
        executeBindingsOn(includeSpeed);
        executeBindingsOn(includeConnected);
        executeBindingsOn(mboundView9);
        // A stub has a binding only after it has been inflated, so stubs that are not yet inflated
        // are skipped.
        if (vsConnected.getBinding() != null) {
            executeBindingsOn(vsConnected.getBinding());
        }
        if (vsConnectedFailed.getBinding() != null) {
            executeBindingsOn(vsConnectedFailed.getBinding());
        }
        if (vsConnecting.getBinding() != null) {
            executeBindingsOn(vsConnecting.getBinding());
        }
        if (vsNotConnected.getBinding() != null) {
            executeBindingsOn(vsNotConnected.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMainTitle
        flag 1 (0x2L): includeConnected
        flag 2 (0x4L): includeSpeed
        flag 3 (0x8L): onclick
        flag 4 (0x10L): null
    flag mapping end*/
}
