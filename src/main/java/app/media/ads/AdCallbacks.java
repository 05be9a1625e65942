/*
 * Supplies do-nothing implementations of the ad tracking listener, host and feature interfaces,
 * plus ViewFactory, which hands them out. ViewFactory returns a new ActivityAdListener for each
 * attached view, a new NoOpViewListener for both container and WebView hosts, and a new
 * NoOpAdListener for any feature name. resolve defers to the callback's own createNoOp, so each
 * callback chooses its inert result. None of these classes holds fields, so their methods can be
 * called in any order.
 */
package app.media.ads;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * No-op implementations of the tracking interfaces.
 */
public abstract class AdCallbacks {

    /**
     * Application lifecycle handler that ignores every call.
     */
    public static class AppLifecycleCallbacks extends ApplicationListener {
        /**
         * Every callback, including onAdReady with its AdState, is discarded, so readiness or
         * errors reported here change nothing.
         */
        @Override
        public void onAppCreated(Application app) {}
        @Override
        public void onAdReady(AdState state, Application app) { }
        @Override
        public void onAdError(String error) { }
    }

    /**
     * Returned by ViewFactory.attachView; listener and activity registration are dropped, so no
     * ActivityListener is ever called back.
     */
    public static class ActivityAdListener implements ViewBinding {
        @Override
        public void onAdStarted() {}
        @Override
        public void onViewDestroyed() {}
        @Override
        public void onAdCompleted() {}
        @Override
        public void onTrackerEvent(ViewBinding.TrackerEvent event) {}
        @Override
        public void setListener(ActivityListener activityListener) {}
        @Override
        public void onActivityAttached(Activity activity) {}
    }

    public static class NoOpAdListener implements FeatureHandle {
        @Override
        public void onViewShown(View view) {}
        @Override
        public void onAdStarted() {}
        @Override
        public void onAdCompleted() {}
        @Override
        public void onVolumeChanged(Double volume) {}
        @Override
        public void onAdClosed() {}
        /**
         * Returning false reports that playback was not intercepted; the result map, player and
         * view are never read.
         */
        @Override
        public boolean onInterceptPlayback(Map<String, String> result, 
                                          MediaPlayer mediaPlayer, 
                                          View view) {
            return false; // Never intercept
        }
        @Override
        public void onEventReceived(AdEvent event) {}
        @Override
        public void setTracker(AdTracker adTracker) {}
        @Override
        public void setListener(ActivityListener activityListener) {}
        @Override
        public void onActivityAttached(Activity activity) {}
    }

    /**
     * Serves as both the container host and the WebView host; resume, refresh and destroy have no
     * effect.
     */
    public static class NoOpViewListener implements ActivityHost {
        @Override
        public void onDestroyHost() {}
        @Override
        public void onResume() {}
        @Override
        public void refresh() {}
        @Override
        public void setListener(ActivityListener activityListener) {}
        @Override
        public void onActivityAttached(Activity activity) {}
    }

    /**
     * Factory that hands out no-op handlers.
     */
    public static class ViewFactory extends WebEngine {

        /**
         * Calls createNoOp rather than create, so with ReactiveVideoTrackerProvider this yields a
         * VideoTrackerListener and never reaches buildTracker.
         */
        @Override
        public <T> T resolve(ResultCallback<T> callback) {
            return callback.createNoOp();
        }

        @Override
        public ViewBinding attachView(@NonNull View view,
                                              @NonNull Map<String, String> map) {
            return new ActivityAdListener();
        }

        @Override
        public ActivityHost createContainerHost(@NonNull ViewGroup group) {
            return new NoOpViewListener();
        }

        @Override
        public ActivityHost createWebViewHost(@NonNull WebView view) {
            return new NoOpViewListener();
        }

        /**
         * featureName is ignored, so empty or unknown names get the same kind of handle, and each
         * call makes a new instance.
         */
        @Override
        public FeatureHandle getFeature(@NonNull String featureName) {
            return new NoOpAdListener();
        }
    }
}
