/*
 * Loads and shows AppLovin MAX interstitials and caches one ad and one load status per platform ad
 * unit id, so placements that share a unit id share one ad. init needs an Activity. It skips the
 * load while one is running or a ready ad is cached; otherwise it stores a per-placement timing
 * record and starts a load marked as loading. The load callbacks set the status to loaded or error
 * and fill in the timing record for the load listener. show needs isAvailable, remembers the
 * caller's listener and placement, and then displays the ad. Closing or failing to display removes
 * all entries for the unit and the placement, so init must run again before the next show.
 */
package com.zalravo.app.ad.impl.applovin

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
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import java.util.concurrent.ConcurrentHashMap
import QFD.util.Logger

/**
 * Applovin插屏广告实现
 */
class ApplovinInterstitialAd private constructor() : IAds {

    /**
     * Only one show is tracked at a time. A new show replaces these, and they are cleared when the
     * ad closes or fails to display.
     */
    private var curShowListener: AdShowListener? = null
    private var curShowPlacementId: Int = 0

    /**
     * 已加载的Ad对象
     */
    private val pageAdMap = ConcurrentHashMap<String, MaxInterstitialAd>()

    /**
     * 广告缓存加载状态
     */
    private val pageAdStatusMap = ConcurrentHashMap<String, Int>()

    /**
     * 广告加载配置
     */
    private val adLoadConfigMap = ConcurrentHashMap<Int, AdLoadConfig>()

    companion object {
        val instance: ApplovinInterstitialAd by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApplovinInterstitialAd()
        }
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        if (context !is Activity) {
            Logger.error("$placementId, Applovin context need Activity")
            return
        }
        val adConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId) ?: return
        val showId = adConfig.platformPlacementId ?: return
        // A unit with no status entry counts as not loaded.
        val adLoadStatus = pageAdStatusMap[showId] ?: AdConstant.AD_LOADED_NOT
        val adInstance = pageAdMap[showId]
        // Status 1, or 2 with a ready ad, returns without starting a load. A status of 2 whose ad
        // is no longer ready, -1 or a missing entry falls through and starts a new load.
        if (adLoadStatus == AdConstant.AD_LOADED_ING) {
            Logger.debug("$placementId, Applovin status is Loading")
            return
        } else if (adLoadStatus == AdConstant.AD_LOADED_ED && adInstance != null) {
            if (adInstance.isReady) {
                Logger.debug("$placementId, Applovin is Loaded")
                return
            } else {
                Logger.debug("$placementId, Applovin is Loading")
            }
        }
        Logger.debug("$placementId Applovin to load")

        // The record is stored before loading starts, so the callbacks can add loadedT next to
        // startLoadT. If two placements share a unit that is already loading, the second init
        // returns early and no record is made for that placement.
        val adLoadConfig = AdLoadConfig()
        adLoadConfig.placementId = placementId
        adLoadConfig.adId = showId
        adLoadConfig.startLoadT = SystemClock.elapsedRealtime()
        adLoadConfig.impressionId = VPNParameters.instance.impressionId
        adLoadConfigMap[placementId] = adLoadConfig

        val ad = MaxInterstitialAd(showId, AppLovinSdk.getInstance(context), context)

        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Logger.debug("$placementId, Applovin onAdLoaded.")
                pageAdStatusMap[showId] = AdConstant.AD_LOADED_ED

                // If onDestroy removed the record during the load, the listener gets null instead
                // of a config.
                val loadConfig = if (adLoadConfigMap.containsKey(placementId)) {
                    val config = adLoadConfigMap[placementId]
                    config?.error = false
                    config?.loadedT = SystemClock.elapsedRealtime()
                    config?.source = "applovin"
                    config
                } else null

                listener?.onAdLoaded(placementId, loadConfig)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Logger.debug("$placementId, Applovin onAdDisplayed.")
                AdConfigManager.instance.setShowingAd(true)
                // The event goes to curShowPlacementId, but the record is looked up by the
                // placementId captured at init. The two differ when an ad loaded under one
                // placement is shown under another with the same unit id.
                curShowListener?.onAdImpression(curShowPlacementId, adLoadConfigMap[placementId])
            }

            // The ad object is discarded after it closes, which clears the unit's status. The next
            // isAvailable returns false until init loads a new ad.
            override fun onAdHidden(ad: MaxAd) {
                Logger.debug("$placementId, Applovin onAdHidden.")
                curShowListener?.onAdClosed(curShowPlacementId, false, false)
                curShowListener = null
                AdConfigManager.instance.setShowingAd(false)
                pageAdMap.remove(showId)
                pageAdStatusMap.remove(showId)
                if (adLoadConfigMap.containsKey(placementId))
                    adLoadConfigMap.remove(placementId)
            }

            override fun onAdClicked(ad: MaxAd) {
                Logger.debug("$placementId, Applovin onAdClicked.")
                curShowListener?.onAdClicked(curShowPlacementId, adLoadConfigMap[placementId])
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Logger.debug("$placementId, Applovin onAdLoadFailed: ${error.adLoadFailureInfo}")
                // The failed ad is dropped but the status is kept as error. The next init
                // therefore falls through and starts a new load.
                pageAdMap.remove(showId)
                pageAdStatusMap[showId] = AdConstant.AD_LOADED_ERROR

                val loadConfig = if (adLoadConfigMap.containsKey(placementId)) {
                    val config = adLoadConfigMap[placementId]
                    config?.let { cfg ->
                        cfg.error = true
                        cfg.loadedT = SystemClock.elapsedRealtime()
                        cfg.errMsg = error.message
                        cfg.source = "applovin"
                    }
                    config
                } else null

                listener?.onAdFailedToLoad(placementId, error.message, loadConfig)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Logger.debug("$placementId, Applovin onAdDisplayFailed: ${error.adLoadFailureInfo}")
                // This reports a close with the first flag true, as show does when nothing is
                // available, instead of false as onAdHidden does.
                curShowListener?.onAdClosed(curShowPlacementId, true, false)
                curShowListener = null
                pageAdMap.remove(showId)
                pageAdStatusMap.remove(showId)
                adLoadConfigMap.remove(placementId)
            }
        })
        ad.loadAd()

        // The ad and the loading status are stored under the unit id. This is what makes a second
        // init for the same unit return early.
        pageAdMap[showId] = ad
        pageAdStatusMap[showId] = AdConstant.AD_LOADED_ING
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
        // An unavailable placement is reported as closed right away. The current show listener and
        // placement are left unchanged.
        if (!isAvailable(placementId)) {
            listener?.onAdClosed(placementId, true, false)
            return
        }
        curShowPlacementId = placementId
        curShowListener = listener

        val adConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId) ?: return
        val adId = adConfig.platformPlacementId
        val adInstance = pageAdMap[adId] ?: return
        adInstance.showAd()
    }

    override fun isAvailable(placementId: Int): Boolean {
        val adConfig = AdConfigManager.instance.getPlacementsAdConfig(placementId) ?: return false
        val adId = adConfig.platformPlacementId ?: return false
        // The stored status and the SDK's isReady must both agree. An ad marked loaded that the
        // SDK no longer reports ready counts as unavailable.
        return (pageAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT) == AdConstant.AD_LOADED_ED && pageAdMap[adId]?.isReady == true
    }

    /**
     * Only the timing record is dropped. The cached ad and its status stay, so a later show can
     * still display the ad, but its callbacks will then find no record.
     */
    override fun onDestroy(placementId: Int) {
        if (adLoadConfigMap.containsKey(placementId))
            adLoadConfigMap.remove(placementId)
    }
}
