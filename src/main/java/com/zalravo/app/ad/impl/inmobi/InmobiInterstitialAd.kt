/*
 * Loads and shows InMobi interstitial ads for app placements, resolving each placement id through
 * AdConfigManager to an InMobi placement string. init builds an InMobiInterstitial and records it
 * with a loading status keyed by that string. It also keeps an AdLoadConfig with timings keyed by
 * the placement id. The SDK listener then updates the status and reports to the AdLoadListener.
 * show stores the AdShowListener in shared fields that the listener uses for impression, click and
 * close events, and a dismissed or failed display clears all three maps so the next init loads
 * again.
 */
package com.zalravo.app.ad.impl.inmobi

import QFD.util.Logger
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.zalravo.app.ad.model.AdLoadConfig
import com.zalravo.app.modelutil.VPNParameters
import java.util.concurrent.ConcurrentHashMap

class InmobiInterstitialAd private constructor() : IAds {
    companion object {
        val instance: InmobiInterstitialAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InmobiInterstitialAd()
        }
    }

    /**
     * InMobi ad objects keyed by InMobi placement string; a load failure, a failed display or a
     * close removes the entry.
     */
    private val pageAdMap = ConcurrentHashMap<String, InMobiInterstitial>()
    // Load status per ad id: 0 not loaded, 1 loading, 2 loaded, -1 load failed
    private val pageAdStatusMap = ConcurrentHashMap<String, Int>()
    /**
     * Load records keyed by app placement id, read at callback time by the SDK listener.
     */
    private val adLoadConfigMap = ConcurrentHashMap<Int, AdLoadConfig>()

    /**
     * Returns silently without an Activity, a placement config or an InMobi id. While a load is in
     * flight the call is skipped, and its adLoadListener is never called.
     */
    override fun init(context: Context, placementId: Int, adLoadListener: AdLoadListener?) {
        if (context !is Activity) {
            Logger.error("$placementId, Inmobi context need Activity")
            return
        }

        val placementAdConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId)
            ?: return

        val adId = placementAdConfig.platformPlacementId
            ?: return

        // A missing status counts as not loaded, as after a close removed it.
        val statusValue = pageAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT
        val pageAd = pageAdMap[adId]

        if (statusValue == AdConstant.AD_LOADED_ING) {
            Logger.debug("$placementId, Inmobi status is Loading")
            return
        }

        // Status 2 with a ready ad never reloads. An ad that is no longer ready (expired), status 0
        // or -1 falls through to a fresh load.
        if (statusValue == AdConstant.AD_LOADED_ED && pageAd != null) {
            if(pageAd.isReady()) {
                Logger.debug("$placementId, Inmobi is Loaded")
                return
            } else {
                Logger.debug("$placementId, Inmobi is Loading")
            }
        }

        Logger.debug("$placementId Inmobi to load")

        val adLoadConfig = AdLoadConfig()
        adLoadConfig.placementId = placementId
        adLoadConfig.adId = adId
        // Both this and loadedT use elapsedRealtime, so their difference is the load time.
        adLoadConfig.startLoadT = SystemClock.elapsedRealtime()
        adLoadConfig.impressionId = VPNParameters.instance.impressionId
        // Overwrites any earlier record for this placement.
        adLoadConfigMap[placementId] = adLoadConfig

        // The 'adId' string has to be converted to long for making Inmobi load ad
        val inmobiId: Long = adId.toLong()

        val interstitialAd = InMobiInterstitial(context, inmobiId, object : InterstitialAdEventListener() {
            override fun onAdLoadSucceeded(ad: InMobiInterstitial, bidResponse: AdMetaInfo) {
                super.onAdLoadSucceeded(ad, bidResponse)
                Logger.debug("$placementId, Inmobi onAdLoaded.")
                // Only the status changes here; the ad object was stored right after load() was
                // called.
                pageAdStatusMap[adId] = AdConstant.AD_LOADED_ED
                // Looked up now rather than captured, so a record removed by onDestroy in the
                // meantime gives null to the listener.
                val adLoadConfig = if (adLoadConfigMap.containsKey(placementId)) adLoadConfigMap[placementId] else null
                adLoadConfig?.apply {
                    error = false
                    loadedT = SystemClock.elapsedRealtime()
                    source = "inmobi"
                }
                adLoadListener?.onAdLoaded(placementId, adLoadConfig)
            }

            override fun onAdLoadFailed(ad: InMobiInterstitial, error: InMobiAdRequestStatus) {
                super.onAdLoadFailed(ad, error)
                Logger.debug("$placementId, Inmobi onAdLoadFailed: ${error.message}")
                // Dropping the ad and setting -1 lets the next init start a fresh load.
                pageAdMap.remove(adId)
                pageAdStatusMap[adId] = AdConstant.AD_LOADED_ERROR
                val adLoadConfig = if (adLoadConfigMap.containsKey(placementId)) adLoadConfigMap[placementId] else null
                adLoadConfig?.apply {
                    this.error = true
                    loadedT = SystemClock.elapsedRealtime()
                    errMsg = error.message
                    source = "inmobi"
                }
                adLoadListener?.onAdFailedToLoad(placementId, error.message, adLoadConfig)
            }

            override fun onAdDisplayed(ad: InMobiInterstitial, bidResponse: AdMetaInfo) {
                super.onAdDisplayed(ad, bidResponse)
                Logger.debug("$placementId, Inmobi onAdDisplayed.")
                // Flags a showing ad in AdConfigManager; only onAdDismissed clears it.
                AdConfigManager.instance.setShowingAd(true)
                // Uses the listener and placement of the most recent show call, not those passed
                // to this init.
                this@InmobiInterstitialAd.curShowListener?.onAdImpression(this@InmobiInterstitialAd.curShowPlacementId, adLoadConfigMap[placementId])
            }

            // Clears all state so the next init reloads.
            override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                super.onAdDisplayFailed(ad)
                Logger.debug("$placementId, Inmobi onAdDisplayFailed")
                // Reported as an automatic close without reward, the same result show gives when
                // no ad is available.
                this@InmobiInterstitialAd.curShowListener?.onAdClosed(this@InmobiInterstitialAd.curShowPlacementId, isAutoClose = true, earnedReward = false)
                curShowListener = null
                pageAdMap.remove(adId)
                pageAdStatusMap.remove(adId)
                adLoadConfigMap.remove(placementId)
            }

            override fun onAdDismissed(ad: InMobiInterstitial) {
                super.onAdDismissed(ad)
                Logger.debug("$placementId, Inmobi onAdHidden.")
                // Reported with isAutoClose false and no reward, then all state for this ad and
                // placement is dropped.
                this@InmobiInterstitialAd.curShowListener?.onAdClosed(this@InmobiInterstitialAd.curShowPlacementId, isAutoClose = false, earnedReward = false)
                pageAdStatusMap.remove(adId)
                curShowListener = null
                AdConfigManager.instance.setShowingAd(false)
                pageAdMap.remove(adId)
                pageAdStatusMap.remove(adId)
                adLoadConfigMap.remove(placementId)
            }

            override fun onAdClicked(ad: InMobiInterstitial, extras: MutableMap<Any, Any>?) {
                super.onAdClicked(ad, extras)
                Logger.debug("$placementId, Inmobi onAdClicked.")
                // Goes to the current show listener, with the load record of this ad's placement.
                this@InmobiInterstitialAd.curShowListener?.onAdClicked(this@InmobiInterstitialAd.curShowPlacementId, adLoadConfigMap[placementId])
            }
        })
        interstitialAd.load()
        pageAdMap[adId] = interstitialAd
        pageAdStatusMap[adId] = AdConstant.AD_LOADED_ING
    }

    /**
     * True only when the last load succeeded and the SDK still reports the ad ready. An expired ad
     * keeps status 2 but returns false.
     */
    override fun isAvailable(placementId: Int): Boolean {
        val placementAdConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId)
            ?: return false

        val adId = placementAdConfig.platformPlacementId
            ?: return false

        val statusValue = pageAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT
        val pageAd = pageAdMap[adId]

        return statusValue == AdConstant.AD_LOADED_ED && pageAd != null && pageAd.isReady()
    }

    /**
     * Drops only the load record; the ad object and its status stay, so isAvailable can still
     * return true.
     */
    override fun onDestroy(placementId: Int) {
        if (adLoadConfigMap.containsKey(placementId)) {
            adLoadConfigMap.remove(placementId)
        }
    }

    /**
     * Listener and placement of the latest show call, shared by the callbacks of every loaded ad.
     * A second show before the first closes replaces them.
     */
    private var curShowListener: AdShowListener? = null
    private var curShowPlacementId = 0

    /**
     * An unavailable ad is reported at once as an automatic close, so the caller still gets a
     * close event.
     */
    override fun show(activity: Activity, placementId: Int, adShowListener: AdShowListener?) {
        if (!this.isAvailable(placementId)) {
            adShowListener?.onAdClosed(placementId, isAutoClose = true, earnedReward = false)
            return
        }

        // Set before show() so the SDK callbacks find this listener.
        curShowPlacementId = placementId
        curShowListener = adShowListener

        val placementAdConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId)
            ?: return

        // isAvailable has already checked the config and ad, so these lookups succeed unless the
        // maps change in between.
        val adId = placementAdConfig.platformPlacementId
        val inmobiInterstitialAd = pageAdMap[adId] ?: return
        inmobiInterstitialAd.show()
    }
}
