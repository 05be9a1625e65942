// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
// loadAd readies a blank placeholder ad; showAd reports it displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    /**
     * The SDK and activity arguments are ignored here; the real class uses the activity to show
     * its full-screen ad.
     */
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
