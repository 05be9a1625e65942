package com.zalravo.app.ad.impl.inmobi

import QFD.Jwx.b40.AD2
import QFD.Jwx.b40.Jwx.hq6
import QFD.Jwx.b40.NLOWe
import QFD.Jwx.b40.V005C
import android.app.Activity
import android.content.Context
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import QFD.util.Logger

/**
 * A single instance serves every placement: the last successfully loaded ad is shared, so
 * isAvailable and onDestroy ignore their placementId.
 */
class InmobiNativeAd private constructor() : IAds {
    /**
     * Clicks and impressions go only to the listener assigned here; while it is null they are
     * dropped.
     */
    var curAdShowListener: AdShowListener? = null
    private var curNativeAd: NLOWe? = null

    companion object {
        val instance: InmobiNativeAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InmobiNativeAd()
        }
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        Logger.debug("${placementId}, Inmobi native Loading")
        val adConfig = AdConfigManager.instance.getAdConfig(placementId)
        // With no config or no platform placement id, nothing loads and the listener gets no
        // callback at all.
        if (adConfig == null) {
            return
        }
        val platformPlacementId = adConfig.platformPlacementId
        if (platformPlacementId == null) {
            return
        }
        val placementIdLong = platformPlacementId.toLong()
        val nativeAd = NLOWe(context, placementIdLong, object : hq6() {
            override fun onAdClicked(nativeAd: NLOWe) {
                super.onAdClicked(nativeAd)
                curAdShowListener?.onAdClicked(placementId)
            }

            override fun onAdImpressed(nativeAd: NLOWe) {
                super.onAdImpressed(nativeAd)
                curAdShowListener?.onAdImpression(placementId)
            }

            override fun onAdLoadFailed(nativeAd: NLOWe, error: AD2) {
                super.onAdLoadFailed(nativeAd, error)
                // error message of the failed request
                listener?.onAdFailedToLoad(placementId, error.CdZ2())
            }

            override fun onAdLoadSucceeded(nativeAd: NLOWe, response: V005C) {
                super.onAdLoadSucceeded(nativeAd, response)
                // The listener is told before curNativeAd is replaced, so isAvailable called
                // inside onAdLoaded still sees the previous ad.
                listener?.onAdLoaded(placementId)
                curNativeAd = nativeAd
            }
        })
        // start loading the native ad
        nativeAd.sxlX()
    }

    override fun isAvailable(placementId: Int): Boolean {
        // False until some load has succeeded.
        return curNativeAd?.ieRsN() ?: false
    }

    override fun onDestroy(placementId: Int) {
        curNativeAd?.ARY()
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {

    }
}
