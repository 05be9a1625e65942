/*
 * Supplies a video tracker through ResultCallback in two forms. create goes to buildTracker, which
 * asks ProxyFactory for a Log2 whose source logs and wraps a new ReactiveVideoTracker built from
 * the stored url. createNoOp returns an inert VideoTrackerListener instead.
 */
package app.media.ads;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Provider of the reactive video tracker.
 */
public class ReactiveVideoTrackerProvider implements ResultCallback {

    /**
     * Passed unchanged to every ReactiveVideoTracker the proxy source builds; it is not checked
     * for null.
     */
    private final String url;

    public ReactiveVideoTrackerProvider(String url) {
        this.url = url;
    }

    public Log2 createTracker() {
        return new VideoTrackerListener();
    }

    @Override
    public Object create() {
        return buildTracker();
    }

    @Override
    public Object createNoOp() {
        return createTracker();
    }

    /**
     * Log2.class names the interface the proxy presents; the ReactiveVideoTracker is only made
     * inside load, with a log line each time load runs.
     */
    public Log2 buildTracker() {
        return ProxyFactory.create(new ProxyFactory.Source<Log2>() {
            @Override
            public app.media.ads.Option.Value<Log2> load() {
                Logger.log("[INFO] ", "Attempting to create ReactiveVideoTracker");
                return app.media.ads.Option
                        .Value
                        .of(new ReactiveVideoTracker(url));
            }
        }, Log2.class);
    }

    /**
     * Video tracker that ignores every call.
     */
    public static class VideoTrackerListener implements Log2 {

        @Override
        public void onViewShown(View view) {}

        @Override
        public void onAdStarted() {}

        /**
         * Returns false to report no interception; the map, flags and view are not read.
         */
        @Override
        public boolean onInterceptFrame(Map<String, String> con, Integer flags, View param2) {
            return false;
        }

        @Override
        public void onVolumeChanged(Double volume) {}

        @Override
        public void onAdCompleted() {}

        @Override
        public void onAdClosed() {}

        @Override
        public void onEventReceived(AdEvent event) {}

        @Override
        public void setTracker(AdTracker adTracker) {}

        @Override
        public void setListener(ActivityListener activityListener) {}

        @Override
        public void onActivityAttached(Activity activity) {}

    }
}
