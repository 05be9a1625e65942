/*
 * Builds a call-to-action native ad of type "CTA" and its layout config, with defaults for the
 * feature list, background colour and preview videos.
 */
package ad.media.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class CtaAd extends NativeAdBase {


    public CtaAd(String adId, String title, AdStyle style, String adDisclaimer,
                 byte ctaMode, JSONObject jsonAd) {
        // Passes an empty mutable list as the features.
        this(adId, title, style, adDisclaimer, new LinkedList<>(), ctaMode, jsonAd);
    }

    public CtaAd(String adId, String title, AdStyle style, String adDisclaimer, List<CtaFeature> features,
                 byte ctaMode, JSONObject jsonAd) {
        super(adId, title, "CTA", style, adDisclaimer);
        setFeatures(features);

        // ctaMode and jsonConfig keep their inherited values when jsonAd is null.
        if (jsonAd != null) {
            this.ctaMode = ctaMode;
            this.jsonConfig = jsonAd;
        }
    }

    public static final class CtaAdConfig extends Config {
        public CtaAdConfig(int w, int h, int maxW, int maxH, int minW, int minH, int radius, int elevation,
                           String actionText, String backgroundColor, @NonNull String iconUrl,
                           @NonNull String adDisclaimer, int duration, String color, String[] videoFiles, @Nullable NativeAdContent components) {
            super(w, h, maxW, maxH, minW, minH, radius, elevation, actionText, backgroundColor, iconUrl, adDisclaimer, components);
            durationMS = duration;
            maxCount = Integer.MAX_VALUE;
            // An empty colour falls back to opaque black and replaces the colour passed to super.
            // A null colour would throw here.
            this.backgroundColor = color.length() == 0 ? "#ff000000" : color;

            // Keeps at most the first video file: three files give a one-element previewUrls, and
            // none gives an empty array.
            int length = Math.min(videoFiles.length, 1);
            previewUrls = new String[length];

            System.arraycopy(videoFiles, 0, previewUrls, 0, length);
        }
    }
}
