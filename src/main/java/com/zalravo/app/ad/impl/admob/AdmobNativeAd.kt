/*
 * Loads and displays one AdMob native ad at a time for the app's ad placements through the shared
 * IAds interface. init records an AdLoadConfig as the current config and starts an AdLoader. The
 * loader's native-ad callback and AdListener update that config and report to the load listener.
 * admobShow later binds the held ad's assets into a NativeAdView and stores the show listener that
 * click and impression callbacks use. One singleton holds the ad, config and show listener for
 * every placement, isAvailable gates admobShow, and onDestroy releases the ad.
 */
package com.zalravo.app.ad.impl.admob

import QFD.util.Logger

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.zalravo.app.R
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.zalravo.app.ad.model.AdLoadConfig
import com.zalravo.app.modelutil.VPNParameters
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeAd private constructor() : IAds {
    /**
     * The only ad kept. A newly delivered ad destroys and replaces it.
     */
    private var curNativeAd: NativeAd? = null
    /**
     * Describes the latest init call. Callbacks compare its placementId with their own so that
     * results from a load for another placement do not touch it.
     */
    private var curAdLoadConfig: AdLoadConfig? = null
    /**
     * Set only by admobShow and read by the click and impression callbacks.
     */
    private var curAdShowListener: AdShowListener? = null
    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        Logger.debug("$placementId, Admob Loading")
        // Without a config or platform id the method returns without calling the listener, so the
        // caller gets neither a loaded nor a failed event.
        val adConfig = AdConfigManager.instance.getAdConfig(placementId)?:return
        val platformPlacementId = adConfig.platformPlacementId ?: return
        val adLoadConfig = AdLoadConfig()
        adLoadConfig.placementId = placementId
        adLoadConfig.adId = platformPlacementId
        adLoadConfig.startLoadT = SystemClock.elapsedRealtime()
        adLoadConfig.impressionId = VPNParameters.instance.impressionId
        // Overwrites the config of any earlier load. An earlier load for a different placement
        // then fails the placementId checks below.
        curAdLoadConfig = adLoadConfig
        val adLoader = AdLoader.Builder(context, platformPlacementId).forNativeAd { nativeAd ->
            if (nativeAd.callToAction.isNullOrEmpty()) {
                nativeAd.destroy()
                listener?.onAdFailedToLoad(placementId, "No call to action", curAdLoadConfig?.takeIf { it.placementId == placementId })
                return@forNativeAd
            }
            // The new ad is kept even when the placement check below returns early. In that case
            // onAdLoaded is never sent.
            curNativeAd?.destroy()
            curNativeAd = nativeAd
            val mediationAdapterClassName = nativeAd.responseInfo.mediationAdapterClassName
            Logger.error("$placementId, Admob Native MediationAdapterClassName: $mediationAdapterClassName")
            if (curAdLoadConfig == null || curAdLoadConfig!!.placementId != placementId) {
                return@forNativeAd
            }
            curAdLoadConfig!!.error = false
            // loadedT and startLoadT both come from elapsedRealtime, so their difference is a load
            // duration unaffected by clock changes. For example, 1200 and 3700 give 2500 ms.
            curAdLoadConfig!!.loadedT = SystemClock.elapsedRealtime()
            val source = nativeAd.responseInfo.mediationAdapterClassName
            // The source is mapped from the mediation adapter class name.
            curAdLoadConfig!!.source = AdConstant.getAdmobAdSource(source)
            listener?.onAdLoaded(placementId, curAdLoadConfig)
        }.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                curAdShowListener?.onAdClicked(placementId)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Logger.debug("Admob NativeAd onAdClosed()")
                // Clearing the config makes later impression callbacks pass null and makes failure
                // callbacks for this load return early.
                curAdLoadConfig = null
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Logger.debug("$placementId, Admob NativeAd onAdFailedToLoad() error: $error")
                // Same stale-load guard as the success path.
                if (curAdLoadConfig == null || curAdLoadConfig!!.placementId != placementId) {
                    return
                }
                curAdLoadConfig!!.error = true
                curAdLoadConfig!!.loadedT = SystemClock.elapsedRealtime()
                curAdLoadConfig!!.errMsg = error.message
                listener?.onAdFailedToLoad(placementId, error.message, curAdLoadConfig)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // The show time is saved under the native placement type before the show listener
                // is told.
                AdConfigManager.instance.saveAdShowT(AdConstant.PLACEMENT_TYPE_NATIVE, placementId)
                curAdShowListener?.onAdImpression(placementId, curAdLoadConfig)
            }


            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.debug("Admob NativeAd Ad onAdOpened()")
            }
        }).build()
        adLoader.loadAd(AdmobSetting.buildAdRequest())
    }

    /**
     * Populates a [NativeAdView] object with data from the loaded [NativeAd].
     *
     * @param placementId the placement to show
     * @param nativeAdView the view to be populated
     * @param listener receives the show events
     */
    fun admobShow(
        placementId: Int,
        nativeAdView: NativeAdView,
        listener: AdShowListener
    ) {
        // With no usable ad this returns without storing the listener, so the caller gets no
        // callbacks.
        if (!isAvailable(placementId)) {
            return
        }
        // Replaces any earlier show listener, since the singleton keeps only one.
        curAdShowListener = listener

        // Register the asset views.
        nativeAdView.iconView = nativeAdView.findViewById(R.id.icon)
        // Registering these views lets the SDK treat them as the ad's asset views.
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.primary)
        nativeAdView.starRatingView = nativeAdView.findViewById(R.id.rating_bar)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.tv_price)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.cta)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.tv_store)
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.media_view)

        // Set other ad assets.
        val drawable = curNativeAd?.icon
        if (drawable == null) {
            // Each missing asset hides its view. Nothing here sets a hidden view back to visible.
            nativeAdView.iconView.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(drawable.drawable)
        }

        val headline = curNativeAd?.headline
        if (TextUtils.isEmpty(headline)) {
            nativeAdView.headlineView.visibility = View.GONE
        } else {
            (nativeAdView.headlineView as TextView).text = headline

        }
        val star = curNativeAd?.starRating
        if (star == null) {
            nativeAdView.starRatingView.visibility = View.GONE
        } else {
            (nativeAdView.starRatingView as RatingBar).rating = star.toFloat()
        }
        val price = curNativeAd?.price
        if (TextUtils.isEmpty(price)) {
            nativeAdView.priceView.visibility = View.GONE
        } else {
            (nativeAdView.priceView as TextView).text = price

        }
        // No empty check is done, because isAvailable already required a non-empty call to action.
        val callToAction = curNativeAd?.callToAction
        (nativeAdView.callToActionView as Button).text = callToAction
        val store = curNativeAd?.store
        if (TextUtils.isEmpty(store)) {
            nativeAdView.storeView.visibility = View.GONE
        } else {
            (nativeAdView.storeView as TextView).text = store
        }

        // Only video content is bound to the media view.
        val mediaContent = curNativeAd?.mediaContent
        // Ads with only image content leave the media view without media content.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            nativeAdView.mediaView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            nativeAdView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            nativeAdView.mediaView.setMediaContent(mediaContent)
        }

        // Assign native ad object to the native view.
        nativeAdView.setNativeAd(curNativeAd)
        nativeAdView.mediaView.isClickable = false
        // This listener only logs.
        nativeAdView.mediaView.setOnClickListener {
            Logger.debug("nativeAdView.mediaView on clicked")
        }
    }

    override fun onDestroy(placementId: Int) {
       // placementId is ignored, so whatever ad is held is destroyed.
       curNativeAd?.destroy()
        curNativeAd = null
        curAdLoadConfig = null
    }

    override fun isAvailable(placementId: Int): Boolean {
        // Returns true only for a held ad with a call to action. The placement it was loaded for
        // is not checked.
        if (curNativeAd == null ) {
            return false
        } else if (curNativeAd!!.callToAction.isNullOrEmpty()) {
            return false
        }

        return true
    }

    /**
     * Does nothing. Callers must use admobShow with a NativeAdView.
     */
    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
      // Native ads are shown through admobShow
    }

    companion object {
        /**
         * The synchronized lazy creates the single instance on first access, even from several
         * threads.
         */
        val instance: AdmobNativeAd by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdmobNativeAd() }
    }
}
