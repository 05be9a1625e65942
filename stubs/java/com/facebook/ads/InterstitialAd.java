// Stand-in for Facebook Audience Network (audience-network-sdk); the ad service is not rebuilt.
// loadAd readies a blank placeholder ad; show reports it displayed and seen, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder() {
            private InterstitialAdListener adListener;

            @Override
            public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener l) {
                adListener = l;
                return this;
            }

            @Override
            public InterstitialLoadAdConfig build() {
                InterstitialAdListener l = adListener;
                return () -> l;
            }
        };
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.getAdListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Never true here, so a loaded ad never expires, unlike Audience Network, which
        // invalidates a loaded ad after a while.
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    public interface InterstitialLoadAdConfig {
        InterstitialAdListener getAdListener();
    }
}
