/*
 * Builds and starts loading an AdMob banner view for a configured placement. AdMob callbacks are
 * forwarded to the caller's show listener and to the shared ad-showing flag in AdConfigManager.
 * The IAds methods are empty, so banners come only from showBanner, which returns the view for the
 * caller to place.
 */
package com.zalravo.app.ad.impl.admob

import android.app.Activity
import android.content.Context
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import QFD.util.Logger
import kotlin.LazyThreadSafetyMode

class AdmobBannerAd private constructor() : IAds {

    companion object {
        /**
         * One shared instance, created on first access under a lock; the private constructor
         * blocks any other instances.
         */
        val instance: AdmobBannerAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobBannerAd()
        }
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
    }

    /**
     * Always false, so IAds-based callers never treat this banner as ready.
     */
    override fun isAvailable(placementId: Int): Boolean {
        return false
    }

    override fun onDestroy(placementId: Int) {
    }

    fun showBanner(activity: Activity, placementId: Int, listener: AdShowListener?): AdView? {
        // Returns null, with no view made, when the placement has no config or no platform unit
        // id.
        val adPlacement = AdConfigManager.instance.getAdConfig(placementId) ?: return null

        val adUnitId = adPlacement.platformPlacementId
        if (adUnitId == null) {
            return null
        }

        val adView = AdView(activity)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()

                listener?.onAdClicked(placementId)
            }

            override fun onAdClosed() {
                super.onAdClosed()

                AdConfigManager.instance.setShowingAd(false)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdImpression() {
                super.onAdImpression()

                listener?.onAdImpression(placementId)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                Logger.debug("Admob, $placementId, onAdLoaded()")
            }

            // An opened banner counts as a click for the listener and marks an ad as showing;
            // onAdClosed clears that flag again.
            override fun onAdOpened() {
                super.onAdOpened()

                listener?.onAdClicked(placementId)

                AdConfigManager.instance.setShowingAd(true)
            }
        }

        // AdMob needs the unit id and size set before loadAd is called.
        adView.adUnitId = adUnitId

        val adSize = AdmobSetting.getAdSize()
        adView.setAdSize(adSize)

        val adRequest = AdmobSetting.buildAdRequest()

        adView.loadAd(adRequest)

        // Loading finishes later; the caller must still add this view to a layout.
        return adView
    }

}
