/*
 * Wraps an AdViewDelegate so that view lookups, rendering and context binding go straight to it,
 * while event, tracking and view-registration calls also notify a ViewCallback first. In those
 * three methods the ViewCallback call runs inside a try whose exceptions are dropped, and the
 * delegate call sits in finally, so the delegate receives the call even if the callback throws.
 * The static factory builds that ViewCallback from a list of ad items through the AdManager
 * singleton. After release() clears the callback reference, the callback calls in those try blocks
 * throw and are ignored, and only the delegate acts.
 */
package ad.media.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NativeAdViewWrapper extends BaseAdView {

    private static final String TAG = "JC6";
    @NonNull
    private final AdViewDelegate delegate;
    @NonNull
    private ViewCallback nativeAd;

    public NativeAdViewWrapper(
            @NonNull AdContext adContext,
            @NonNull AdViewDelegate adViewDelegate,
            @NonNull ViewCallback nativeAd
    ) {
        super(adContext);
        this.delegate = adViewDelegate;
        this.nativeAd = nativeAd;
    }

    @NonNull
    public static ViewCallback createNativeAd(
            @NonNull List<ad.nativead.model.data.core.assets.AdItem> placements,
            String sessionId) {
        // Converts the item list and session id into one AdData through the shared AdManager
        // instance, then wraps it as a NativeDisplayAd under a fixed name.
        ad.nativead.model.data.core.assets.AdData adData = AdManager.Holder.instance.buildResponseFromList(placements, sessionId);
        return new NativeDisplayAd("native_display_ad", adData);
    }

    @Override
    @Nullable
    public final View getMainView() {
        return this.delegate.getMainView();
    }

    @Override
    @Nullable
    public final View getSecondaryView() {
        return this.delegate.getSecondaryView();
    }

    @Override
    public final void notifyEvent(byte b) {
        try {
            this.nativeAd.onIndexChanged(b);
        } catch (Exception e) {
        } finally {
            this.delegate.notifyEvent(b);
        }
    }

    @Override
    @Nullable
    public final View renderView(View view, ViewGroup viewGroup, boolean z) {
        return this.delegate.renderView(view, viewGroup, z);
    }

    @Override
    public final void release() {
        // The base class is released first and the delegate last, in finally.
        super.release();
        try {
            this.nativeAd = null;
        } catch (Exception e) {
        } finally {
            this.delegate.release();
        }
    }

    @Override
    public final void bindContext(Context context, byte b) {
        this.delegate.bindContext(context, b);
    }

    @Override
    public final void startTracking() {
        try {
            this.nativeAd.onReset();
        } catch (Exception e) {
        } finally {
            this.delegate.startTracking();
        }
    }

    @Override
    public final void registerViews(@Nullable View... viewArr) {
        try {
            // The callback learns of the views only when viewability is enabled, AdManager is
            // active and the context exposes a non-null container view. It gets that container and
            // the delegate's main view, not the passed array, which goes only to the delegate.
            if (SdkConfig.InstanceHolder.instance.viewabilityEnabled && AdManager.Holder.instance.isActive()) {
                AdContext adContext = this.adContext;
                if (adContext instanceof NativeAdEventListener) {
                    View containerView = ((NativeAdEventListener) adContext).getContainerView();
                    if (containerView != null) {
                        this.nativeAd.onViewsBound(containerView, null, this.delegate.getMainView());
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            this.delegate.registerViews(viewArr);
        }
    }
}
