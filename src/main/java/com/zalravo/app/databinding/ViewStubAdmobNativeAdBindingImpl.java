/*
 * Builds the native ad binding by collecting ten views into an array and casting each slot into
 * the matching base field. Nine of them are found by id through the static table, and the
 * NativeAdView root takes slot 0. The class has no bound variables or observed fields, so
 * executeBindings only clears the dirty flag that invalidateAll sets at construction.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class ViewStubAdmobNativeAdBindingImpl extends ViewStubAdmobNativeAdBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		viewIds.put(R.id.background, 1);
		viewIds.put(R.id.icon, 2);
		viewIds.put(R.id.content, 3);
		viewIds.put(R.id.primary, 4);
		viewIds.put(R.id.rating_bar, 5);
		viewIds.put(R.id.tv_price, 6);
		viewIds.put(R.id.cta, 7);
		viewIds.put(R.id.tv_store, 8);
		// Slot numbers here must stay in step with the bindings[] indices in the private
		// constructor. A mismatch would cast the wrong view and throw ClassCastException, or
		// silently swap two views of the same type, such as the two LinearLayouts.
		viewIds.put(R.id.media_view, 9);
	}

	private long dirtyFlags = -1L;

	public ViewStubAdmobNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 10 is the array size: the root plus nine slots for views found by id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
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

	private ViewStubAdmobNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[3]
				, (Button) bindings[7]
				, (ImageView) bindings[2]
				, (MediaView) bindings[9]
				, (NativeAdView) bindings[0]
				, (TextView) bindings[4]
				, (RatingBar) bindings[5]
				, (TextView) bindings[6]
				, (TextView) bindings[8]
		);
		this.nativeAdView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
