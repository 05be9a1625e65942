/*
 * Loads and shows AdMob interstitial ads for app placements, each resolved through its config to
 * an AdMob ad unit id. Three concurrent maps hold the shared state: loaded ads and load status
 * keyed by ad unit id, and load-tracking records keyed by placement. init starts a load, and show
 * can only display an ad after that load has finished. After the ad is dismissed or fails to show,
 * all three entries are cleared, so the next init loads a fresh ad.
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
import com.zalravo.app.ad.model.AdLoadConfig
import com.zalravo.app.modelutil.VPNParameters
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode

/**
 * Admob 插页广告加载
 */
class AdmobInterstitialAd private constructor() : IAds {

    private val pageAdMap = ConcurrentHashMap<String, InterstitialAd>() // ad_id->ad
    /**
     * Keyed by ad unit id, so placements that share a unit id also share one loaded ad and one
     * status.
     */
    private val pageAdStatusMap = ConcurrentHashMap<String, Int>() // ad_id->status (1 loading, 2 loaded, -1 failed)
    private val adLoadConfigMap = ConcurrentHashMap<Int, AdLoadConfig>() // placementId->config


    companion object {
        // A lazily created singleton, so every caller reads and writes the same three maps.
        val instance: AdmobInterstitialAd by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobInterstitialAd()
        }
        val hasRegister = AtomicBoolean(false)
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?:return
        // admob adUnitId
        val adId = adConfig.platformPlacementId ?: return
        // An absent status counts as not loaded, so the first call for an ad unit goes on to load.
        val adStatus = pageAdStatusMap[adId]?:AdConstant.AD_LOADED_NOT
        val ad = pageAdMap[adId]
        // A pending load blocks duplicate requests, while a failed status (-1) falls through and
        // retries.
        if(adStatus == AdConstant.AD_LOADED_ING){
            Logger.error("$placementId, Admob status is Loading")
            return
        }
        // A loaded status with no stored ad falls through and reloads.
        if(adStatus == AdConstant.AD_LOADED_ED && ad != null){
            Logger.debug("$placementId, Admob is Loaded")
            return
        }

        Logger.debug("$placementId Admob to load")
        val adLoadConfig = AdLoadConfig().apply {
            this.placementId = placementId
            this.adId = adId
            this.startLoadT = SystemClock.elapsedRealtime()
            this.impressionId = VPNParameters.instance.impressionId
        }
        // Replaces any earlier record for this placement, so the callbacks below update the record
        // from the latest load.
        this.adLoadConfigMap[placementId] = adLoadConfig
        InterstitialAd.load(context,
            adId, AdmobSetting.buildAdRequest(), object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Logger.error("$placementId, admob failedLoad: " + loadAdError.message)
                    pageAdStatusMap[adId] = AdConstant.AD_LOADED_ERROR
                    // onDestroy may have removed the record before this callback arrives, and then
                    // the listener gets a null config.
                    val config = if (adLoadConfigMap.containsKey(placementId)) {
                        adLoadConfigMap[placementId]?.apply {
                            this.error = true
                            this.loadedT = SystemClock.elapsedRealtime()
                            this.errMsg = loadAdError.message
                        }
                    } else null
                    listener?.onAdFailedToLoad(placementId, loadAdError.message, config)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    Logger.debug("$placementId, admob loaded")
                    pageAdMap[adId] = interstitialAd
                    pageAdStatusMap[adId] = AdConstant.AD_LOADED_ED
                    Logger.debug("Admob Interstitial MediationAdapterClassName: ${interstitialAd.responseInfo.mediationAdapterClassName}")
                    // The ad source is taken from the mediation adapter class name, so it reflects
                    // the network that actually filled the request.
                    val config = if (adLoadConfigMap.containsKey(placementId)) {
                        adLoadConfigMap[placementId]?.apply {
                            this.error = false
                            this.loadedT = SystemClock.elapsedRealtime()
                            this.source = AdConstant.getAdmobAdSource(interstitialAd.responseInfo.mediationAdapterClassName)
                        }
                    } else null
                    listener?.onAdLoaded(placementId, config)
                }

            })
        // The status is marked loading only after the load has been requested; the callbacks above
        // later overwrite it with loaded or error.
        pageAdStatusMap[adId] = AdConstant.AD_LOADED_ING
    }

    override fun isAvailable(placementId: Int): Boolean {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return false
        // admob adUnitId
        val adId = adConfig.platformPlacementId ?: return false

        val adStatus = pageAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT
        val ad = pageAdMap[adId]
        // Both checks are needed, because after show finishes, both the ad and the status are
        // removed together.
        return adStatus == AdConstant.AD_LOADED_ED && ad != null
    }

    /**
     * Drops only the tracking record; a loaded ad and its status stay, so isAvailable can still
     * return true.
     */
    override fun onDestroy(placementId: Int) {
        if (adLoadConfigMap.containsKey(placementId)) {
            adLoadConfigMap.remove(placementId)
        }
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
        if(!isAvailable(placementId)){
            // Reports an immediate close with the first flag set, the same call made when showing
            // fails, so callers need only one path for "nothing shown".
            listener?.onAdClosed(placementId, true, false)
            return
        }
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?:return
        // admob adUnitId
        val adId = adConfig.platformPlacementId
        val ad = pageAdMap[adId]?:return
        // The callback is attached before show() so no full-screen event is missed.
        ad.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Logger.debug("$placementId, onAdDismissedFullScreenContent")
                AdConfigManager.instance.setShowingAd(false)
                listener?.onAdClosed(placementId, false, false)
                // Clearing the entries makes isAvailable false and lets init load again; each
                // loaded ad is shown at most once.
                pageAdMap.remove(adId)
                pageAdStatusMap.remove(adId)
                adLoadConfigMap.remove(placementId)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                Logger.debug("$placementId, onAdFailedToShowFullScreenContent")
                listener?.onAdClosed(placementId, true, false)
                pageAdMap.remove(adId)
                pageAdStatusMap.remove(adId)
                adLoadConfigMap.remove(placementId)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Logger.debug("$placementId, Admob onAdImpression")
            }

            // Marks an ad as showing and records the show time for the interstitial type; the flag
            // is cleared again on dismissal.
            override fun onAdShowedFullScreenContent() {
                Logger.debug("Admob onAdShowedFullScreenContent")
                AdConfigManager.instance.setShowingAd(true)
                AdConfigManager.instance.saveAdShowT(AdConstant.PLACEMENT_TYPE_INTERSTITIAL, placementId)
                // Passes the record kept since load time, which is null if onDestroy already
                // removed it.
                listener?.onAdImpression(placementId, adLoadConfigMap[placementId])
            }
        }
        ad.show(activity)
    }

}
