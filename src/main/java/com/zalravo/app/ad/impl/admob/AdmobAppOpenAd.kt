/*
 * Loads and shows AdMob app-open ads, one per placement id, through a lazily created singleton.
 * init looks up the placement's ad unit and skips loading when a fresh ad is already held. On load
 * it stores the ad and its load time in maps keyed by placement id. isAvailable treats a stored ad
 * as usable for four hours after loading. show attaches a content callback and displays the ad; on
 * dismissal it drops the ad and clears AdConfigManager's showing flag, so the next init can load a
 * replacement.
 */
package com.zalravo.app.ad.impl.admob

import QFD.util.Logger
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.ConcurrentHashMap

@Deprecated("OpenAd Bad")
class AdmobAppOpenAd private constructor() : IAds {

    companion object {
        val instance: AdmobAppOpenAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobAppOpenAd()
        }
    }

    var appOpenAds: MutableMap<Int, AppOpenAd?> = ConcurrentHashMap()
    private var loadCallbacks: MutableMap<Int, AppOpenAd.AppOpenAdLoadCallback?> =
        ConcurrentHashMap()
    var loadTimes: MutableMap<Int, Long?> = ConcurrentHashMap()
    private fun wasLoadTimeLessThanNHoursAgo(placementId: Int, numHours: Long): Boolean {
        // A missing entry is treated as 0, which counts as never loaded.
        val loadTime = loadTimes[placementId] ?: 0L
        if (loadTime <= 0) return false
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes. For
        // example, an ad loaded at 1,000,000 ms and checked at 15,000,000 ms has an age of
        // 14,000,000 ms, under the 14,400,000 ms allowed for 4 hours, so it is still fresh.
        val dateDifference = SystemClock.elapsedRealtime() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        val adConfigInfo = AdConfigManager.instance.getAdConfig(placementId)
        // An unknown placement only logs an error, and the listener is not called.
        if (adConfigInfo == null) {
            Logger.error("$placementId: null")
            return
        }
        // A held ad older than four hours fails this check, so a new load starts and its result
        // overwrites the old entry.
        if (isAvailable(placementId)) {
            return
        }
        Logger.debug("$placementId Loading")
        val adUnitId = adConfigInfo.platformPlacementId
        val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    Logger.debug("$placementId Loaded")
                    appOpenAds[placementId] = ad
                    // The load time is taken when the ad arrives, not when the request was sent.
                    loadTimes[placementId] = SystemClock.elapsedRealtime()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Logger.error("$placementId loadAdError: " + loadAdError.message)
                }
            }

        AppOpenAd.load(
            context,
            adUnitId, AdmobSetting.buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback
        )

        loadCallbacks[placementId] = adLoadCallback
    }

    override fun isAvailable(placementId: Int): Boolean {
        return if (appOpenAds[placementId] != null) {
            wasLoadTimeLessThanNHoursAgo(placementId, 4)
        } else false
    }

    override fun onDestroy(placementId: Int) {
        if (appOpenAds.containsKey(placementId)) {
            appOpenAds.remove(placementId)
        }
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
        if (!isAvailable(placementId)) {
            // With no fresh ad, the listener is told the ad closed, using the same arguments as a
            // failed show, so callers can go on with their flow.
            listener?.onAdClosed(placementId, true, false)
            return
        }
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Removing the ad on dismissal makes isAvailable false, so each loaded
                    // app-open ad is shown at most once.
                    appOpenAds.remove(placementId)
                    AdConfigManager.instance.setShowingAd(false)
                    listener?.onAdClosed(placementId, false, false)

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    AdConfigManager.instance.setShowingAd(false)
                    listener?.onAdClosed(placementId, true, false)
                }

                override fun onAdShowedFullScreenContent() {
                    AdConfigManager.instance.setShowingAd(true)
                    AdConfigManager.instance.saveAdShowT(AdConstant.PLACEMENT_TYPE_APP_OPEN, placementId)
                    listener?.onAdImpression(placementId)
                }
            }

        val ad = appOpenAds[placementId]
        if (ad == null) {
            return
        } else {
            // The callback is attached before show, so the showed, dismissed and failed events all
            // reach it.
            ad.fullScreenContentCallback = fullScreenContentCallback
            ad.show(activity)
        }
    }
}
