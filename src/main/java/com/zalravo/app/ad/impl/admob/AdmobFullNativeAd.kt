/*
 * Loads, caches and shows one full-screen AdMob native ad per placement through a single shared
 * instance. init resolves a placement to its platform ad id via AdConfigManager, marks the id as
 * loading and starts an AdLoader whose callbacks fill nativeAdMap, nativeAdStatusMap and
 * adLoadConfigMap. show checks isAvailable, keeps the listener in curAdShowListener and starts
 * FullAdmobNativeAdActivity with the placement id. admobShow binds the cached ad into a
 * NativeAdView, and admobAdClosed resets the status and reports the close. A placement must be
 * loaded by init before show or admobShow do anything, and onDestroy releases the cached ad.
 */
package com.zalravo.app.ad.impl.admob

import QFD.util.Logger

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.zalravo.app.ui.admob.FullAdmobNativeAdActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so all state lives in the one instance held by the companion.
 */
class AdmobFullNativeAd private constructor() : IAds {

    companion object {
        /**
         * Created once on first access under a lock, so every caller shares the same maps and
         * listener.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdmobFullNativeAd() }
    }

    /**
     * Holds only the listener from the latest successful show, so click, impression and close
     * events for any placement go to that one listener.
     */
    private var curAdShowListener: AdShowListener? = null
    /**
     * Keyed by platform ad id, so placements that map to the same id share one cached ad.
     */
    private val nativeAdMap = ConcurrentHashMap<String, NativeAd>()
    /**
     * Keyed by placement id and replaced on each new load, so it always describes the most recent
     * load attempt.
     */
    private val adLoadConfigMap = ConcurrentHashMap<Int, AdLoadConfig>()

    // Cache the ad status: 1 loading, 2 loaded, -1 failed.
    private val nativeAdStatusMap = ConcurrentHashMap<String, Int>()

    /**
     * Clears only the status entry, leaving the ad in nativeAdMap. With no status, isAvailable
     * returns false and the next init starts a new load because the status reads as AD_LOADED_NOT.
     */
    fun admobAdClosed(placementId: Int) {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return
        val adId = adConfig.platformPlacementId ?: return
        Logger.debug("Admob FullNative onAdClosed()")
        nativeAdStatusMap.remove(adId)

        AdConfigManager.instance.setShowingAd(false)
        curAdShowListener?.onAdClosed(placementId, false, false)
    }

    /**
     * Returns silently when the ad is not available. The layout must contain each looked-up id
     * with the view type it is cast to, or the cast throws. Each missing asset hides its view.
     */
    fun admobShow(placementId: Int, nativeAdView: NativeAdView) {
        if (this.isAvailable(placementId).not()) {
            return
        }
        // isAvailable has just returned true, which requires a config with a platform id and a
        // cached ad.
        val adConfig = AdConfigManager.instance.getAdConfig(placementId)!!
        val adId = adConfig.platformPlacementId
        val nativeAd = nativeAdMap[adId]
        nativeAdView.iconView = nativeAdView.findViewById(R.id.icon)
        nativeAdView.headlineView = nativeAdView.findViewById<View>(R.id.primary)
        nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.rating_bar)
        nativeAdView.priceView = nativeAdView.findViewById<View>(R.id.tv_price)
        nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.cta)
        nativeAdView.storeView = nativeAdView.findViewById<View>(R.id.tv_store)
        nativeAdView.mediaView = nativeAdView.findViewById<View>(R.id.media_view) as MediaView

        val icon = nativeAd?.icon
        if (icon == null) {
            nativeAdView.iconView.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(icon.drawable)
        }
        val headline = nativeAd?.headline
        if (TextUtils.isEmpty(headline)) {
            nativeAdView.headlineView.visibility = View.GONE
        } else {
            (nativeAdView.headlineView as TextView).text = headline
        }
        val starRating = nativeAd?.starRating
        if (starRating == null) {
            nativeAdView.starRatingView.visibility = View.GONE
        } else {
            (nativeAdView.starRatingView as RatingBar).rating = starRating.toFloat()
        }
        val price = nativeAd?.price
        if (TextUtils.isEmpty(price)) {
            nativeAdView.priceView.visibility = View.GONE
        } else {
            (nativeAdView.priceView as TextView).text = price
        }
        // No hide branch is needed here because isAvailable refused any ad with an empty call to
        // action.
        val cta = nativeAd?.callToAction
        (nativeAdView.callToActionView as Button).text = cta

        val store = nativeAd?.store
        Logger.debug("Store: $store")
        // The store view is shown only when the store text equals "Google Play" exactly. For
        // example, null or "App Store" hides it.
        if (TextUtils.isEmpty(store) || "Google Play" != store) {
            nativeAdView.storeView.visibility = View.GONE
        } else {
            nativeAdView.storeView.visibility = View.VISIBLE
        }
        val mediaContent = nativeAd?.mediaContent
        // Media content is attached only when the ad has video. For image-only ads, this method
        // leaves the media view without content.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            nativeAdView.mediaView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            nativeAdView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

            nativeAdView.mediaView.setMediaContent(mediaContent)
        }
        // Called after all asset views are registered on the NativeAdView, so the SDK uses those
        // views for this ad.
        nativeAdView.setNativeAd(nativeAd)

        // These listeners only log. On Android, setOnClickListener marks the view clickable again.
        nativeAdView.isClickable = false
        nativeAdView.setOnClickListener {
            Logger.debug("nativeAdView on clicked")
        }

        nativeAdView.mediaView.isClickable = false
        nativeAdView.mediaView.setOnClickListener {
            Logger.debug("nativeAdView.mediaView on clicked")
        }

        nativeAdView.iconView.isClickable = false
        nativeAdView.iconView.setOnClickListener {
            Logger.debug("nativeAdView.iconView on clicked")
        }

        nativeAdView.headlineView.isClickable = false
        nativeAdView.headlineView.setOnClickListener {
            Logger.debug("nativeAdView.headlineView on clicked")
        }

        nativeAdView.storeView.isClickable = false
        nativeAdView.storeView.setOnClickListener {
            Logger.debug("nativeAdView.storeView on clicked")
        }

        nativeAdView.priceView.isClickable = false
        nativeAdView.priceView.setOnClickListener {
            Logger.debug("nativeAdView.priceView on clicked")
        }

        nativeAdView.starRatingView.isClickable = false
        nativeAdView.starRatingView.setOnClickListener {
            Logger.debug("nativeAdView.priceView on clicked")
        }
    }

    /**
     * Starts a load unless one is running or a loaded ad is cached. For example, status -1 after a
     * failure, or a loaded status with no ad, leads to a new request.
     */
    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return
        val adId = adConfig.platformPlacementId ?: return
        // An id with no status entry is treated as never loaded.
        val adStatus = nativeAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT
        val nativeAd = nativeAdMap[adId]
        if (adStatus == AdConstant.AD_LOADED_ING) {
            Logger.error("$placementId, Admob FullNative is Loading")
            return
        }
        if (adStatus == AdConstant.AD_LOADED_ED && nativeAd != null) {
            Logger.debug("$placementId, Admob FullNative is Loaded")
            return
        }

        // Loading.
        Logger.debug("$placementId, Admob FullNative Loading")
        // Set before the request so that repeated init calls return early while it runs.
        nativeAdStatusMap[adId] = AdConstant.AD_LOADED_ING

        // Start loading.
        val curAdLoadConfig = AdLoadConfig()
        curAdLoadConfig.placementId = placementId
        curAdLoadConfig.adId = adId
        curAdLoadConfig.startLoadT = SystemClock.elapsedRealtime()
        curAdLoadConfig.impressionId = VPNParameters.instance.impressionId
        adLoadConfigMap[placementId] = curAdLoadConfig

        // The callbacks capture this call's placementId, adId and load listener.
        val adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { ad ->
                // An ad without a call to action is dropped and reported as a failed load, so the
                // next init retries.
                if (ad.callToAction.isNullOrEmpty()) {
                    ad.destroy()
                    nativeAdStatusMap[adId] = AdConstant.AD_LOADED_ERROR
                    listener?.onAdFailedToLoad(placementId, "No call to action", adLoadConfigMap[placementId])
                    return@forNativeAd
                }

                // Loaded.
                nativeAdMap[adId] = ad

                nativeAdStatusMap[adId] = AdConstant.AD_LOADED_ED
                Logger.debug("Admob FullNative loaded." +
                        " MediationAdapterClassName: ${ad.responseInfo.mediationAdapterClassName}"
                )
                // The record may have been removed meanwhile by onDestroy or the SDK close
                // callback, in which case the listener receives null.
                var adLoadConfig: AdLoadConfig? = null
                if (adLoadConfigMap.containsKey(placementId)) {
                    adLoadConfig = adLoadConfigMap[placementId]
                    if (adLoadConfig != null) {
                        adLoadConfig.error = false
                        adLoadConfig.loadedT = SystemClock.elapsedRealtime()
                        val source = ad.responseInfo.mediationAdapterClassName
                        // The ad source is derived from the mediation adapter class name in the
                        // response.
                        adLoadConfig.source = AdConstant.getAdmobAdSource(source)
                    }
                }
                listener?.onAdLoaded(placementId, adLoadConfig)
            }.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    // Clicked.
                    Logger.debug("Admob FullNative Ad onAdClicked()")
                    // Clicks go to the show listener, not to the load listener passed to init.
                    curAdShowListener?.onAdClicked(placementId, adLoadConfigMap[placementId])
                }

                override fun onAdClosed() {
                    super.onAdClosed()

                    // Closed.
                    Logger.debug("Admob FullNative Ad onAdClosed()")
                    // The SDK close clears all three entries for this ad, whereas admobAdClosed
                    // clears only the status.
                    nativeAdMap.remove(adId)
                    nativeAdStatusMap.remove(adId)
                    adLoadConfigMap.remove(placementId)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // LoadFail.
                    Logger.debug("$placementId,  Admob FullNative onAdFailedToLoad() error: $loadAdError")
                    // The failed id is left with no cached ad and a -1 status, so isAvailable is
                    // false and the next init retries.
                    nativeAdMap.remove(adId)

                    nativeAdStatusMap[adId] = AdConstant.AD_LOADED_ERROR
                    var adLoadConfig: AdLoadConfig? = null;
                    if (adLoadConfigMap.containsKey(placementId)) {
                        adLoadConfig = adLoadConfigMap[placementId]
                        if (adLoadConfig != null) {
                            adLoadConfig.error = true
                            adLoadConfig.loadedT = SystemClock.elapsedRealtime()
                            adLoadConfig.errMsg = loadAdError.message
                        }
                    }
                    listener?.onAdFailedToLoad(placementId, loadAdError.message, adLoadConfig)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // Records the show time for the native placement type. It marks an ad as
                    // showing until admobAdClosed clears the flag.
                    AdConfigManager.instance.saveAdShowT(AdConstant.PLACEMENT_TYPE_NATIVE, placementId)
                    // Impression.
                    Logger.debug("$placementId, Admob FullNative onAdImpression.")
                    AdConfigManager.instance.setShowingAd(true)
                    curAdShowListener?.onAdImpression(placementId, adLoadConfigMap[placementId])
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Logger.debug("Admob FullNative onAdLoaded()")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Logger.debug("Admob FullNative Ad onAdOpened()")
                }
            }).build()

        // The request itself is built by AdmobSetting.
        adLoader.loadAd(AdmobSetting.buildAdRequest())
    }

    /**
     * Returns true only when a cached ad with a non-empty call to action exists and its status is
     * AD_LOADED_ED. For example, a loading status or a missing ad gives false.
     */
    override fun isAvailable(placementId: Int): Boolean {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return false
        val adId = adConfig.platformPlacementId ?: return false
        val adState = nativeAdStatusMap[adId] ?: AdConstant.AD_LOADED_NOT
        val nativeAd = nativeAdMap[adId]
        val ctaText = nativeAd?.callToAction ?: return false
        if (ctaText.isEmpty()) return false

        if (adState == AdConstant.AD_LOADED_ED) {
            return true
        }
        return false
    }

    override fun onDestroy(placementId: Int) {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return
        val adId = adConfig.platformPlacementId ?: return
        // If no ad is cached, this returns at once and leaves any status and load record in place.
        val nativeAd = nativeAdMap.remove(adId) ?: return
        nativeAd.destroy()
        nativeAdStatusMap.remove(adId)

        if (adLoadConfigMap.containsKey(placementId)) {
            adLoadConfigMap.remove(placementId)
        }
    }

    /**
     * When the ad is not available, onAdClosed is called at once with true and false, and no
     * activity is started.
     */
    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
        if (this.isAvailable(placementId).not()) {
            listener?.onAdClosed(placementId, true, false)
            return
        }
        // Stored only on the success path, so an unavailable call does not replace the previous
        // listener.
        curAdShowListener = listener
        val intent = Intent(activity, FullAdmobNativeAdActivity::class.java)
        // The activity receives the placement id through this extra key.
        intent.putExtra("placementId", placementId)
        activity.startActivity(intent)
    }
}
