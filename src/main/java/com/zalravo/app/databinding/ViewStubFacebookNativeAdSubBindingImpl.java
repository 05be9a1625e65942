/*
 * The view tree walk fills a nine-slot array, with the root LinearLayout in slot 0 and eight
 * children found by id in slots 1 to 8. The private constructor casts the children into the base
 * fields and keeps the root in its own field, because the base type has no field for it. The dirty
 * flag is set at construction and cleared by executeBindings, which binds nothing else.
 */
package com.zalravo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;
import com.facebook.ads.MediaView;

public class ViewStubFacebookNativeAdSubBindingImpl extends ViewStubFacebookNativeAdSubBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		viewIds.put(R.id.native_ad_icon, 1);
		viewIds.put(R.id.native_ad_title, 2);
		viewIds.put(R.id.native_ad_sponsored_label, 3);
		viewIds.put(R.id.ad_choices_container, 4);
		viewIds.put(R.id.native_ad_media, 5);
		viewIds.put(R.id.native_ad_social_context, 6);
		viewIds.put(R.id.native_ad_body, 7);
		// For example, native_ad_call_to_action maps to 8, so bindings[8] is cast to Button and
		// passed as nativeAdCallToAction.
		viewIds.put(R.id.native_ad_call_to_action, 8);
	}

	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	public ViewStubFacebookNativeAdSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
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

	private ViewStubFacebookNativeAdSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[4]
				, (TextView) bindings[7]
				, (Button) bindings[8]
				, (MediaView) bindings[1]
				, (MediaView) bindings[5]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		// Private, so callers reach the root only through getRoot().
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
