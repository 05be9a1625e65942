/*
 * Loads an InMobi native ad for an app placement through one shared, lazily created instance and
 * forwards its events to the app's listeners. init looks up the platform placement id in
 * AdConfigManager, builds the ad with an event callback and starts loading. Load results go to the
 * AdLoadListener passed to init, while clicks and impressions go to whichever AdShowListener is in
 * curAdShowListener when the event fires. The last loaded ad sits in one field shared by all
 * placements, which isAvailable and onDestroy read.
 */
package com.zalravo.app.ad.impl.inmobi

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import android.app.Activity
import android.content.Context
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import QFD.util.Logger

/**
 * The private constructor leaves instance as the only way to get this object.
 */
class InmobiNativeAd private constructor() : IAds {
    /**
     * Read when each event fires rather than captured in init, so a listener set after loading
     * still gets clicks and impressions.
     */
    var curAdShowListener: AdShowListener? = null
    /**
     * Only the latest successful load is kept; a later success for any placement replaces it.
     */
    private var curNativeAd: InMobiNative? = null

    companion object {
        /**
         * SYNCHRONIZED makes the first access create exactly one object even across threads.
         */
        val instance: InmobiNativeAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InmobiNativeAd()
        }
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        Logger.debug("${placementId}, Inmobi native Loading")
        val adConfig = AdConfigManager.instance.getAdConfig(placementId)
        // A missing config or platform id returns without calling listener, so the caller gets
        // neither onAdLoaded nor onAdFailedToLoad.
        if (adConfig == null) {
            return
        }
        val platformPlacementId = adConfig.platformPlacementId
        if (platformPlacementId == null) {
            return
        }
        val placementIdLong = platformPlacementId.toLong()
        val nativeAd = InMobiNative(context, placementIdLong, object : NativeAdEventListener() {
            override fun onAdClicked(nativeAd: InMobiNative) {
                super.onAdClicked(nativeAd)
                // placementId is the app id captured from init, not the platform id.
                curAdShowListener?.onAdClicked(placementId)
            }

            override fun onAdImpressed(nativeAd: InMobiNative) {
                super.onAdImpressed(nativeAd)
                curAdShowListener?.onAdImpression(placementId)
            }

            override fun onAdLoadFailed(nativeAd: InMobiNative, error: InMobiAdRequestStatus) {
                super.onAdLoadFailed(nativeAd, error)
                // error message of the failed request
                listener?.onAdFailedToLoad(placementId, error.message)
            }

            override fun onAdLoadSucceeded(nativeAd: InMobiNative, response: AdMetaInfo) {
                super.onAdLoadSucceeded(nativeAd, response)
                // Stored before the listener is told, so isAvailable inside onAdLoaded sees this ad.
                curNativeAd = nativeAd
                listener?.onAdLoaded(placementId)
            }
        })
        // start loading the native ad
        nativeAd.load()
    }

    override fun isAvailable(placementId: Int): Boolean {
        // With no loaded ad this is false; placementId is ignored, so every placement gets the
        // same answer.
        return curNativeAd?.isReady() ?: false
    }

    override fun onDestroy(placementId: Int) {
        // Destroys the shared stored ad, whichever placement loaded it.
        curNativeAd?.destroy()
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {

    }
}
