// Stand-in for the InMobi SDK (inmobi-ads); the ad service is not rebuilt.
// load readies a blank placeholder ad; show reports it displayed, then dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoadSucceeded(this, new AdMetaInfo());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onAdDisplayed(this, new AdMetaInfo()));
        // Dismissal follows with nothing shown; the real SDK reports it when the user closes the
        // ad.
        main.post(() -> listener.onAdDismissed(this));
    }
}
