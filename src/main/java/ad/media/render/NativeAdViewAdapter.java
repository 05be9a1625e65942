/*
 * Adapts a native ad renderer to a view-providing adapter. The constructor builds the renderer
 * with item and view listeners that forward to the event listener, and getView asks the renderer
 * for a fresh or recycled ad view. Both listeners drop events once the inherited destroyed flag is
 * set, and destroy releases the renderer before the parent teardown runs.
 */
package ad.media.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.inmobi.media.en;

public class NativeAdViewAdapter extends AdViewDelegate.AbstractAdAdapter implements NativeAdRenderer.NativeAdViewProvider {
    private static final String TAG = "UrKF";
    @NonNull
    private final NativeAdEventListener adListener;
    @NonNull
    public final NativeAdRenderer renderer;

    public NativeAdViewAdapter(@NonNull Context context, @NonNull AdPlacement placement, @NonNull NativeAdEventListener adListener, @NonNull AdConfiguration config) {
        this.adListener = adListener;

        renderer = new NativeAdRenderer(context, placement, adListener, config,
                new NativeAdRenderer.ItemEventListener() {
                    @Override
                    public final void onItemEvent(int event, @NonNull NativeAdItem item) {
                        if (destroyed) {
                            return;
                        }
                        adListener.onItemEvent(event, item);
                    }
                },
                new NativeAdRenderer.ViewEventListener() {
                    @Override
                    public final void onViewEvent(@NonNull View view, @NonNull NativeAdItem item) {
                        if (destroyed) {
                            return;
                        }
                        adListener.onViewEvent(view, item);
                        adListener.updateItem(item, false);
                    }
                },
                this
        );
        // The tracker is configured from the listener's tracker settings each time an adapter is
        // constructed.
        AdTracker.configure(adListener.trackerConfig);
    }

    @Override
    public final void onAdEvent(@NonNull NativeAdEvent event) {
        // Only events of type 1 reach onAdRendered; every other type is ignored.
        if (event.type == 1) {
            adListener.onAdRendered();
        }
    }

    @Override
    public final void destroy() {
        renderer.release();
        super.destroy();
    }

    @Override
    public final View getView(View view, final ViewGroup container, boolean isFlipped, final com.inmobi.media.n viewableAd) {
        en strand = null;
        if (view == null) {
            strand =  isFlipped ? renderer.renderFlipped(null, container, viewableAd) : renderer.render(null, container, viewableAd);
        } else {
            // findViewWithTag also matches the given view itself, so a recycled view is reused
            // whether it is the tagged ad view or contains it; a tagged view that is not an en
            // fails the cast.
            if ((view = view.findViewWithTag("InMobiAdView")) != null) {
                strand = (en) view;
                strand =  isFlipped ? renderer.renderFlipped(strand, container, viewableAd) : renderer.render(strand, container, viewableAd);
            } else {
                strand =  isFlipped ? renderer.renderFlipped(null, container, viewableAd) : renderer.render(null, container, viewableAd);
            }

        }
        // The tag is set on every returned view, so a later call that passes it back as the
        // recycled view finds it again.
        strand.setNativeStrandAd(adListener);
        strand.setTag("InMobiAdView");
        return  strand;
    }
}
