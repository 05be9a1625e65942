/*
 * Collects the root LinearLayout and two ImageViews by id into a three-slot array and hands them
 * to the base constructor. There are no variables or observed fields, so the pending-rebind flag
 * is set at construction and cleared by executeBindings.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

public class StatusNotConnectedBindingImpl extends StatusNotConnectedBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		viewIds.put(R.id.anim_sleep, 1);
		// These indices must agree with the casts in the private constructor; for example,
		// iv_sleep maps to 2, so bindings[2] becomes ivSleep.
		viewIds.put(R.id.iv_sleep, 2);
	}

	private long dirtyFlags = -1L;

	public StatusNotConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	private StatusNotConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (ImageView) bindings[2]
				, (LinearLayout) bindings[0]
		);
		// Clears the tag on the root, then setRootTag attaches this binding to the root view.
		this.layoutNotConnected.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
