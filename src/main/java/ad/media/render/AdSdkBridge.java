/*
 * Wraps a tracking SDK behind static calls. initialize builds an AdState from the privacy opt-out
 * and a settings flag, then hands it with the application to AdSdkManager. Each factory method
 * first runs initialize if it has not yet succeeded. The flag is set only after the manager
 * accepts the state, so a failed attempt is logged and retried on the next call.
 */
package ad.media.render;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * Lazily initializes the tracking SDK before creating sessions and trackers.
 */
public class AdSdkBridge {
    private static final String TAG = "jb57";
    /**
     * True only after AdSdkManager.initialize has returned without throwing.
     */
    private static boolean initialized = false;
    
    /**
     * Initialize the tracking SDK once.
     */
    public static void initialize(Application application) {
        if (initialized) {
            return;
        }
        
        try {
            app.media.ads.AdState state = new app.media.ads.AdState();
            state.isMuted = false;
            
            // Settings are refreshed before reading, so isPlaying reflects the current opt-out;
            // being opted out gives false.
            PrivacySettings.refresh();
            state.isPlaying = !PrivacySettings.getSettings().optedOut;
            
            Boolean enabled = SettingsProvider.getInstance().isEnabled();
            // A null flag counts as enabled; only an explicit false leaves isLoaded unset.
            if (enabled == null || enabled) {
                state.isLoaded = true;
            }
            
            ad.tracking.sdk.core.ads.AdSdkManager.getInstance().initialize(state, application);
            initialized = true;
        } catch (Exception e) {
            // Failures are logged and swallowed, so startSession and the other factories carry on
            // without a working SDK.
            LogManager.getInstance().log(new LogEvent(e));
        }
    }
    
    /**
     * Start a tracking session for a view.
     */
    public static ad.tracking.sdk.core.ads.AdSession startSession(
            Application application, 
            String adId,
            View view, 
            Map<String, String> params) {
        
        if (!initialized) {
            initialize(application);
        }
        
        // The placement id is registered with the manager before the view is attached.
        ad.tracking.sdk.core.ads.AdSdkManager.getInstance().registerPlacement(adId);
        
        return app.media.ads.WebEngine.create().attachView(view, params);
    }
    
    /**
     * Create a host for a WebView.
     */
    public static app.media.ads.ActivityHost attachWebView(Application application, WebView webView) {
        if (!initialized) {
            initialize(application);
        }
        
        return app.media.ads.WebEngine.create().createWebViewHost(webView);
    }
    
    /**
     * Create a tracker.
     */
    public static ad.tracking.sdk.core.ads.AdTracker createTracker(Application application, String url) {
        if (!initialized) {
            initialize(application);
        }
        
        return app.media.ads.WebEngine.create().resolve(new app.media.ads.ReactiveVideoTrackerProvider(url));
    }
}
