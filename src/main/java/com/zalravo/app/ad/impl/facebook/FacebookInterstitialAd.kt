/*
 * Holds one Facebook interstitial ad for the whole process through a lazily created singleton.
 * Callers run initAd to create the ad and start its load, check isAdAvailable, then call showAd.
 * Each initAd call replaces the held ad, and the listener only logs events, so load results reach
 * no caller.
 */
package com.zalravo.app.ad.impl.facebook

import QFD.util.Logger
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialAd private constructor() {
    companion object {
        val instance : FacebookInterstitialAd by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FacebookInterstitialAd()
        }
    }

    private var pageAd: InterstitialAd? = null

    /**
     * Replaces any earlier ad, so only the latest ad id is tracked, and nothing reports success or
     * failure except log lines.
     */
    fun initAd(context: Context, adId: String) {
        pageAd = InterstitialAd(context, adId)
        val interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Logger.debug("Facebook Displayed: $adId")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Logger.debug("Facebook Dismissed: $adId")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Logger.debug("Facebook Error: $adId, ${adError.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad) {
                Logger.debug("Facebook Loaded: $adId")
            }

            override fun onAdClicked(ad: Ad) {
                Logger.debug("Facebook Clicked: $adId")
            }

            override fun onLoggingImpression(ad: Ad) {

            }
        }

        Logger.debug("$adId to load")
        // The listener is attached through the load config, so it only receives events for this
        // load.
        pageAd!!.loadAd(
            pageAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * False before initAd, while the load is pending, after a failed load, or once the SDK reports
     * the ad invalidated.
     */
    fun isAdAvailable(): Boolean{
        if(pageAd == null)
            return false
        return pageAd!!.isAdLoaded && !pageAd!!.isAdInvalidated
    }

    /**
     * Shows without checking isAdAvailable, and does nothing before initAd.
     */
    fun showAd(){
        pageAd?.show()
    }

}
