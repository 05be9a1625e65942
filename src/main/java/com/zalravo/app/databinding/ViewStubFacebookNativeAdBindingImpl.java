/*
 * Holds only the root NativeAdLayout of its layout. With no id table, the view tree walk fills a
 * one-slot array with just the root, which the private constructor casts and passes up. Nothing
 * else is bound, so the dirty flag goes from set at construction to clear after executeBindings.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public class ViewStubFacebookNativeAdBindingImpl extends ViewStubFacebookNativeAdBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		// Null because no child view is looked up by id; only the root, in slot 0, is collected.
		viewIds = null;
	}

	private long dirtyFlags = -1L;

	public ViewStubFacebookNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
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

	private ViewStubFacebookNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (NativeAdLayout) bindings[0]
		);
		this.nativeAdContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Returns false because no observable fields are registered; the base was given a local field
	 * count of 0.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
