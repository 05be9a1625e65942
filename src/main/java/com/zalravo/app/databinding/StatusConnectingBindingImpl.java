/*
 * Binds a status layout made of a root LinearLayout and one ImageView found by view id, with no
 * variables or observable fields to track. The public constructor walks the root's view tree into
 * a two-slot array, and the private constructor casts those slots into the base fields. A dirty
 * flag records whether a rebind is still pending until executeBindings clears it.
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

public class StatusConnectingBindingImpl extends StatusConnectingBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		// Slot 0 is the root, so the one view looked up by id takes slot 1.
		viewIds.put(R.id.anim_connecting, 1);
	}

	/**
	 * Starts with every bit set; the constructor's call to invalidateAll then replaces it with 1.
	 */
	private long dirtyFlags = -1L;

	public StatusConnectingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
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

	private StatusConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (LinearLayout) bindings[0]
		);
		this.connectingLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
