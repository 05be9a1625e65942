/*
 * Wraps another ad view delegate and adds video media handling. Every overridden call forwards to
 * the delegate, and render, destroy, dispatchState, onAttach and onBind also drive a MediaHelper
 * against the native ad container. The context is held weakly, so each helper call reads the
 * reference first; onAttach and onBind skip their work when it is gone, while render and destroy
 * pass whatever it holds. dispatchState, onAttach and onBind wrap helper work in try/catch with
 * logging and a finally, so a media failure there does not stop the delegate from receiving the
 * same call.
 */
package ad.media.render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.media.et;

import java.lang.ref.WeakReference;

public class MediaViewWrapper extends BaseAdView {
    private static final String logTag = "kWcc";

    /**
     * Held weakly so this wrapper does not keep the view's context alive.
     */
    @NonNull
    private final WeakReference<Context> contextRef;
    @NonNull
    private final AdViewDelegate delegate;
    /**
     * The same container passed to the constructor, kept under its listener type for helper calls.
     */
    @NonNull
    private final NativeAdEventListener adSession;


    @NonNull
    private final MediaHelper mediaHelper;


    public MediaViewWrapper(@NonNull NativeAdContainer view, @NonNull AdViewDelegate delegate) {
        super(view);
        this.contextRef = new WeakReference<>(view.getContext());
        this.delegate = delegate;
        this.adSession = view;

        mediaHelper = new MediaHelper((byte) 0);
    }

    @Override
    @Nullable
    public final View getContentView() {
        return delegate.getContentView();
    }

    @Override
    @Nullable
    public final View render(View clickSource, ViewGroup parent, final boolean show) {
        final View contentView = delegate.getContentView();

        // The helper is attached only when the delegate already has a content view. Rendering
        // itself is always left to the delegate.
        if (contentView != null) {
            mediaHelper.attach(contextRef.get(), contentView, adSession);
        }

        return delegate.render(clickSource, parent, show);
    }

    @Override
    public final void setState(byte state) {
        delegate.setState(state);
    }

    @Override
    public final void destroy() {
        // Helper detach runs first, while the context may still be reachable, and the delegate is
        // destroyed last.
        mediaHelper.detach(contextRef.get(), adSession);
        super.destroy();

        contextRef.clear();

        delegate.destroy();
    }

    @Override
    public final AdViewDelegate.AbstractAdAdapter getAdapter() {
        return delegate.getAdapter();
    }

    @Override
    public final void dispatchState(Context context, byte state) {
        try {
            // State 2 pauses this wrapper's helper, while 0 and 1 call static MediaHelper methods.
            // Any other state only reaches the delegate.
            switch (state) {
                case 2: {
                    try {
                        mediaHelper.pause(context);
                    } catch (Exception e) {
                        LogManager.getInstance().log(new LogEvent(e));
                    }

                    break;
                }

                case 0: {
                    try {
                        MediaHelper.init(context);
                    } catch (Exception e) {
                        LogManager.getInstance().log(new LogEvent(e));
                    }

                    break;
                }
                case 1: {
                    try {
                        MediaHelper.release(context);
                    } catch (Exception e) {
                        LogManager.getInstance().log(new LogEvent(e));
                    }
                    break;
                }
            }
        } finally {
            // The finally block forwards the state even if a helper call throws something other
            // than Exception.
            delegate.dispatchState(context, state);
        }
    }

    @Override
    public final void onAttach() {
        try {
            Context context = contextRef.get();
            // adContainer is cast here, so a different container type throws a ClassCastException
            // that the catch logs.
            NativeAdEventListener container = (NativeAdContainer) adContainer;

            // Skip while the ad is being destroyed
            if (!container.destroyed && context != null) {
                mediaHelper.detach(context, container);
            }
        } catch (Exception e) {
            LogManager.getInstance().log(new LogEvent(e));
        } finally {
            delegate.onAttach();
        }
    }

    @Override
    public final void onBind(@Nullable View... view) {
        try {
            NativeAdContainer container = (NativeAdContainer) adContainer;
            et videoContainerView = (et) container.getVideoContainerView();
            Context context = contextRef.get();
            PlacementConfig.PlacementInfo placement = this.placement.placementInfo;

            // Returning here still runs the finally block, so the delegate is bound even when the
            // video cannot be.
            if (context == null || videoContainerView == null || container.destroyed) {
                return;
            }

            final TextureView videoView = videoContainerView.getVideoView();
            mediaHelper.bindVideo(context, videoView, container, placement);

            final View contentView = delegate.getContentView();
            // An untagged video view gets no overlay. A tag that is not a NativeAdViewTag, or that
            // lacks isFullScreen, throws, and the catch logs it.
            if (videoView.getTag() != null && contentView != null) {
                ViewTag viewTag = (NativeAdViewTag) videoView.getTag();

                // Overlay only for placement type 0 and not while full screen is shown
                if (container.getPlacementType() == 0
                        && !(Boolean) viewTag.properties.get("isFullScreen")) {
                    mediaHelper.bindOverlay(context, contentView, adSession, ((NativeAdContainer) adSession).landingPageUrl, placement);
                }
            }
        } catch (Exception e) {
            LogManager.getInstance().log(new LogEvent(e));
        } finally {
            delegate.onBind(view);
        }
    }

}
