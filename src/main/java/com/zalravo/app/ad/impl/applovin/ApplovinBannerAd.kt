/*
 * Builds an AppLovin MAX banner view for a placement and starts loading it. The IAds methods init,
 * isAvailable, onDestroy and show do nothing, so callers use showBanner and attach the returned
 * view themselves. The view's listener logs every event, passes displays on as impressions and
 * clicks as clicks to the caller's listener, and changes the shared showing-ad flag on
 * AdConfigManager: a click sets it and a hide clears it.
 */
package com.zalravo.app.ad.impl.applovin

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.zalravo.app.R
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.zalravo.app.ad.model.AdModels
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import QFD.util.Logger

/**
 * Applovin Banner广告实现
 */
class ApplovinBannerAd private constructor() : IAds {
    companion object {
        /**
         * One shared instance, created under a lock on first access; the private constructor stops
         * other code from making more.
         */
        val instance: ApplovinBannerAd by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApplovinBannerAd()
        }
    }


    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {

    }

    override fun isAvailable(placementId: Int): Boolean {
        return false
    }

    override fun onDestroy(placementId: Int) {
    }

    /**
     * Returns null when the placement has no config or no platform id. Otherwise it returns a new
     * view with its own listener on every call, and that view has only begun loading, so it stays
     * blank until the ad arrives.
     */
    fun showBanner(activity: Activity, placementId: Int, listener: AdShowListener?): MaxAdView? {

        val adConfig: AdModels.AdPlacement = AdConfigManager.instance.getAdConfig(placementId) ?: return null

        val showId = adConfig.platformPlacementId ?: return null

        val adView = MaxAdView(showId, activity)
        // The height is the dp_50 dimension resolved to pixels for this screen, and the width
        // fills the parent.
        val height = activity.resources
            .getDimensionPixelSize(R.dimen.dp_50)
        adView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height
        )
        adView.setBackgroundColor(
            activity.resources.getColor(
                R.color.background_color,
                activity.theme
            )
        )
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {
                Logger.debug("Applovin, $placementId, onAdExpanded()")

            }

            override fun onAdCollapsed(ad: MaxAd) {
                Logger.debug("Applovin, $placementId, onAdCollapsed()")

            }

            override fun onAdLoaded(ad: MaxAd) {
                Logger.debug("Applovin, $placementId, onAdLoaded()")

            }

            // The caller gets an impression only here, once the banner is displayed; a successful
            // load tells the caller nothing.
            override fun onAdDisplayed(ad: MaxAd) {
                listener?.onAdImpression(placementId)
                Logger.debug("Applovin, $placementId, onAdDisplayed()")

            }

            override fun onAdHidden(ad: MaxAd) {
                Logger.debug("Applovin, $placementId, onAdHidden()")
                AdConfigManager.instance.setShowingAd(false)
            }

            override fun onAdClicked(ad: MaxAd) {
                Logger.debug("Applovin, $placementId, onAdClicked()")
                listener?.onAdClicked(placementId)
                // Only onAdHidden sets this flag back to false.
                AdConfigManager.instance.setShowingAd(true)

            }


            // Load and display failures are only logged. The caller's listener is never told, so
            // the view just stays empty.
            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                Logger.debug("Applovin, $placementId, onAdLoadFailed(): ${error?.message}")

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                Logger.debug("Applovin, $placementId, onAdDisplayFailed()")
            }
        })
        // The result of this load comes back later through the listener above; the view is
        // returned before then.
        adView.loadAd()
        return adView
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
    }
}
