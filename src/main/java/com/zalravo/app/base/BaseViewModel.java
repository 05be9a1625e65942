/*
 * Gives every view model the same ad steps for a placement. initAd starts loading and reports each
 * load, isAdAvailable and hasAdConfig let a screen decide whether to offer an ad, and showAd shows
 * it and hands control back through Callback. No ad state is kept here: each call looks the ad up
 * again through the AdsFactoryImpl and AdConfigManager singletons, so the view model holds nothing
 * to clear. Every report goes through reportAd, which needs the load config's impression id.
 */
package com.zalravo.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.zalravo.app.ad.listener.AdLoadListener;
import com.zalravo.app.ad.listener.AdShowListener;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.ad.manager.AdsFactoryImpl;
import com.zalravo.app.ad.manager.IAds;
import com.zalravo.app.ad.model.AdLoadConfig;
import com.zalravo.app.report.ReportEvent;

/**
 * Base of every view model. T names the request class of the screen. The ad helpers reach the ad of
 * a placement through AdsFactoryImpl; without one, showAd runs the callback at once.
 */
public class BaseViewModel<T> extends AndroidViewModel {
    /**
     * Raw-typed and public; it stays null until setObjectLifecycleTransformer is called.
     */
    public LifecycleTransformer objectLifecycleTransformer;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setObjectLifecycleTransformer(LifecycleTransformer objectLifecycleTransformer) {
        this.objectLifecycleTransformer = objectLifecycleTransformer;
    }

    public void initAd(Activity activity, int placementId) {
        // A placement without an ad object is skipped silently, and a failed load is ignored, so
        // nothing is reported for it.
        IAds ad = AdsFactoryImpl.Companion.getInstance().getAd(placementId);
        if (ad != null) {
            ad.init(activity, placementId, new AdLoadListener() {
                @Override
                public void onAdLoaded(int placementId, AdLoadConfig adLoadConfig) {
                    reportAd(placementId, 0, adLoadConfig);
                }

                @Override
                public void onAdFailedToLoad(int placementId, String errMsg, AdLoadConfig adLoadConfig) {
                }
            });
        }
    }

    public boolean isAdAvailable(int placementId) {
        IAds ad = AdsFactoryImpl.Companion.getInstance().getAd(placementId);
        // Both the ad object and its own availability check must agree; a missing ad counts as
        // unavailable.
        return ad != null && ad.isAvailable(placementId);
    }

    public boolean hasAdConfig(int placementId) {
        // Checks only that a config exists for the placement, not that an ad has loaded.
        return AdConfigManager.Companion.getInstance().getAdConfig(placementId) != null;
    }

    /**
     * The callback runs once the ad closes, or at once when no ad is ready. With reload, the next ad
     * of the placement starts loading after the close; with report, its events are reported.
     */
    public void showAd(Activity activity, int placementId, Callback callback, boolean reload, boolean report) {
        IAds ad = AdsFactoryImpl.Companion.getInstance().getAd(placementId);
        // When nothing can show, the callback runs synchronously, before showAd returns.
        if (ad == null || !ad.isAvailable(placementId)) {
            callback.run();
            return;
        }
        ad.show(activity, placementId, new AdShowListener() {
            @Override
            public void onAdImpression(int placementId, AdLoadConfig adLoadConfig) {
                if (report) reportAd(placementId, 1, adLoadConfig);
            }

            @Override
            public void onAdClicked(int placementId, AdLoadConfig adLoadConfig) {
                if (report) reportAd(placementId, 2, adLoadConfig);
            }

            @Override
            public void onAdClosed(int placementId, boolean isAutoClose, boolean earnedReward, AdLoadConfig adLoadConfig) {
                // The callback runs before any reload is queued, so the screen continues first.
                callback.run();
                if (reload) {
                    // Posted, so the closed ad is dropped before the next one loads.
                    new Handler(Looper.getMainLooper()).post(() -> initAd(activity, placementId));
                }
            }
        });
    }

    /**
     * Queues an ad report (event 0 loaded, 1 shown, 2 clicked) for the stats server; the ad's load
     * config carries its impression id and source.
     */
    private void reportAd(int placementId, int event, AdLoadConfig adLoadConfig) {
        // An ad without an impression id queues nothing; for example, a load whose config has a
        // null impression id sends no event 0 report.
        if (adLoadConfig != null && adLoadConfig.getImpressionId() != null) {
            ReportEvent.Companion.getInstance().enqueueAdReport(placementId, event, adLoadConfig.getImpressionId(), adLoadConfig.getSource());
        }
    }

    public interface Callback {
        void run();
    }
}
