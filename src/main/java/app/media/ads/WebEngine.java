/*
 * Abstract engine whose create() picks the concrete subclass, which supplies feature handles,
 * ActivityHost objects for a container or WebView, view bindings and callback results, all on the
 * UI thread.
 */
package app.media.ads;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.util.Map;

public abstract class WebEngine {

    public static WebEngine create() {
        WebEngine engine;
        try {
            // Any Exception from this constructor is logged and replaced by the fallback below, so
            // create() returns an engine unless the fallback constructor itself throws.
            engine = new DefaultWebEngine();
        } catch (Exception e) {
            ErrorLogger.log(e);
            // Fall back to a substitute engine when the default one cannot be created
            engine = new AdCallbacks.ViewFactory();
        }
        return engine;
    }

    @UiThread
    public abstract FeatureHandle getFeature(String name);

    @UiThread
    public abstract ActivityHost createContainerHost(@NonNull ViewGroup viewGroup);

    @UiThread
    public abstract ActivityHost createWebViewHost(@NonNull WebView webView);

    @UiThread
    public abstract ViewBinding attachView(@NonNull View view, @NonNull Map<String, String> map);

    @UiThread
    public abstract <T> T resolve(ResultCallback<T> callback);
}
