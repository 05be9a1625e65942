/*
 * Abstract bridge whose subclasses must implement handle and isActive, while both response
 * builders return null unless overridden. Holder creates one shared DefaultTraceBridge when Holder
 * is first accessed.
 */
package ad.media.render;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;

import ad.sdk.core.common.base.model.AdData;
import ad.sdk.core.common.base.model.AdItem;

public abstract class TraceBridge {
    public abstract void handle(Context ctx, AdPlacement placement);

    public abstract boolean isActive();

    public AdData buildResponse(WebView wv, String adId) {
        return null;
    }

    public AdData buildResponseFromList(List<AdItem> items, String adId) {
        return null;
    }

    public static final class Holder {
        public static final TraceBridge instance = new DefaultTraceBridge();
    }
}
