/*
 * Configures the Google Mobile Ads SDK and supplies ad requests and banner sizes to the AdMob
 * loaders. init starts SDK initialization, logs each mediation adapter's status and reports
 * success once the SDK callback fires. The global request configuration is applied right after
 * initialization starts. buildAdRequest serves loaders such as the rewarded ad, and getAdSize
 * sizes banners from the current activity.
 */
package com.zalravo.app.ad.impl.admob

import QFD.util.Logger
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.zalravo.app.ad.AppOpenManager
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.impl.AdInitSetting
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdmobSetting {

    fun init(context: Context, callback: AdInitSetting.OnInitAdCallback) {
        // The completion lambda runs asynchronously, so callback.onSuccess comes after init has
        // returned, and it is called whatever state each adapter reports.
        MobileAds.initialize(context) { initializationStatus ->
            val statusMap = initializationStatus.getAdapterStatusMap()
            for ((adapterClass, status) in statusMap) {
                Logger.debug("MobileAds.initialize item key: $adapterClass, description: ${status.description}, latency: ${status.latency}")
            }
            callback.onSuccess(AdConstant.ADS_TYPE_ADMOB)
        }
        requestConfiguration()
    }

    private fun requestConfiguration() {
        // Starts from the current configuration so settings not changed here are kept. The tags
        // mark requests as child-directed and under the age of consent, and they cap content at
        // rating G.
        val configuration: RequestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            .setTestDeviceIds(
                arrayListOf(
                    "75F655C1B3C763281870CE62CE420896",
                    "1847c255-734e-4ff5-9e59-8eb368149ccf",
                    "d7cbc9f8-f110-4e06-862b-499b9f4d2000",
                    "54c5dbd7-1fe9-4d64-873a-bcacc8b8f347",
                    "EBE43F4D6D3DB5875CE6DA5979A24C8C",
                    "e531688c-d3c3-4616-9a20-10ca1ad1abe1"
                )
            )
            .build()
        // Applies globally to every request made afterwards.
        MobileAds.setRequestConfiguration(configuration)
    }

    fun buildAdRequest() : AdRequest {
        return AdRequest.Builder().build()
    }

    fun getAdSize() : AdSize {
        val activity = AppOpenManager.instance.currentActivity
        if (activity == null) {
            // FLUID is used when no activity is tracked, since the adaptive size below needs one.
            return AdSize.FLUID
        } else {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            // Converts the width from pixels to dp. For example, 1080 px at density 2.75 gives
            // 392.7, and toInt truncates it to 392.
            val adWidth = (adWidthPixels / density).toInt()
            // Returns an anchored adaptive banner size for that width in the current orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }
}
