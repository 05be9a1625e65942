/*
 * Stores SDK ads between load and use. The load calls put each finished ad into a concurrent map
 * keyed by its ad unit id, because the SDK hands ads over in callbacks that arrive after the load
 * call has returned. showAd takes the app-open entry out and shows it. getNativeAd only reads a
 * native entry, and destroyAd removes and releases it, so a native ad stays usable until that
 * call.
 */
package com.zalravo.app.admob;

import android.app.Activity;
import android.content.Context;

import QFD.util.Logger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zalravo.app.MyApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad cache of the earlier ad layer: app-open ads for AppOpenManager and native ads for
 * AdmobNativeAdActivity, each kept by ad unit id until shown or destroyed.
 */
public class AdManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Holds at most one ad per unit id; a later successful load for the same id replaces the
     * earlier entry.
     */
    private final Map<String, AppOpenAd> appOpenAds = new ConcurrentHashMap<>();
    private final Map<String, NativeAd> nativeAds = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the app-open ad; nothing happens without an ad unit id for it.
     */
    public void loadAd() {
        String adUnitId = AdConstants.getAdUnitId(AdConstants.APP_OPEN_KEY);
        if (adUnitId == null) {
            return;
        }
        // Loads against the application context in portrait orientation. Only success is handled,
        // so a failed load leaves the cache as it was.
        AppOpenAd.load(MyApplication.getInstance(), adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAds.put(adUnitId, ad);
                    }
                });
    }

    public boolean isAvailable() {
        // True when any unit id has a cached app-open ad, not just the one a later showAd asks
        // for.
        return !appOpenAds.isEmpty();
    }

    public boolean canShowAd(int adType, String adUnitId) {
        return adType == AdConstants.AD_TYPE && adUnitId != null && appOpenAds.containsKey(adUnitId);
    }

    /**
     * Each ad shows once. onClosed runs when it is dismissed, onFailed (when given) when it cannot
     * be shown.
     */
    public void showAd(int adType, Activity activity, String source, String adUnitId, Runnable onClosed, Runnable onFailed) {
        // Removing before showing makes each cached ad usable once: a second showAd for the same
        // id finds nothing and goes to onFailed, even if the first show later fails.
        AppOpenAd ad = adUnitId == null ? null : appOpenAds.remove(adUnitId);
        if (ad == null) {
            if (onFailed != null) {
                onFailed.run();
            }
            return;
        }
        Logger.debug(source + " show " + adUnitId);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // onClosed is called without a null check, so callers must always pass one.
                onClosed.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (onFailed != null) {
                    onFailed.run();
                }
            }
        });
        ad.show(activity);
    }

    public NativeAd getNativeAd(String adUnitId) {
        return adUnitId == null ? null : nativeAds.get(adUnitId);
    }

    public void destroyAd(String adUnitId) {
        NativeAd ad = adUnitId == null ? null : nativeAds.remove(adUnitId);
        if (ad != null) {
            ad.destroy();
        }
    }

    public void preloadAd(Context context, String adUnitId, String source, AdListener listener) {
        if (adUnitId == null) {
            return;
        }
        Logger.debug(source + " preload " + adUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> nativeAds.put(adUnitId, ad));
        if (listener != null) {
            builder.withAdListener(listener);
        }
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
