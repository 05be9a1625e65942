/*
 * Loads and shows one AdMob rewarded ad through a process-wide singleton that implements IAds.
 * init records a fresh AdLoadConfig for the placement and starts RewardedAd.load only when no ad
 * is cached. The load callback stores the ad and reports to the AdLoadListener. show checks
 * isAvailable, installs a FullScreenContentCallback and then displays the ad, while an
 * OnUserEarnedRewardListener sets the reward flag. The cached ad, the current load record and the
 * reward flag are shared across these calls, and a dismissed or failed showing clears the cached
 * ad so the next init loads again.
 */
package com.zalravo.app.ad.impl.admob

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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import QFD.util.Logger

class AdmobRewordAd private constructor() : IAds {

    /**
     * Reset when the ad appears on screen, so the value reported at dismissal covers only the
     * current showing.
     */
    private var hasUserRewarded = false
    /**
     * Timing and result record for the most recent init. Every init replaces it, and onDestroy and
     * dismissal clear it, so callbacks may find it null or belonging to another placement.
     */
    private var curAdLoadConfig: AdLoadConfig? = null
    /**
     * The single cached ad, shared by all placements; non-null means an ad is ready to show.
     */
    private var rewardedAd: RewardedAd? = null

    companion object {
        /**
         * Created once on first access; SYNCHRONIZED makes concurrent first callers get the same
         * instance.
         */
        val instance: AdmobRewordAd by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            AdmobRewordAd()
        }
    }

    override fun init(
        context: Context,
        placementId: Int,
        listener: AdLoadListener?
    ) {
        // Without a config or a platform id for the placement, nothing is recorded and the
        // listener is never called.
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return
        val platformPlacementId = adConfig.platformPlacementId ?: return

        val adLoadConfig = AdLoadConfig()
        adLoadConfig.placementId = placementId
        adLoadConfig.adId = platformPlacementId
        // elapsedRealtime is monotonic, so loadedT minus startLoadT gives the load time in
        // milliseconds even if the wall clock changes.
        adLoadConfig.startLoadT = SystemClock.elapsedRealtime()
        adLoadConfig.impressionId = VPNParameters.instance.impressionId
        this.curAdLoadConfig = adLoadConfig

        // If an ad is already cached, init only replaces the record above, issues no request and
        // calls no listener.
        if (rewardedAd == null) {
            val adLoadCallback: RewardedAdLoadCallback =
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        Logger.debug(placementId.toString() + ", Admob onRewardedAdLoaded()")
                        // The ad is stored before the checks below, so it stays available even
                        // when the record was cleared or replaced in the meantime.
                        rewardedAd = ad

                        if (curAdLoadConfig == null) {
                            return
                        }
                        // Example: a load starts for placement 3, then an init for placement 5
                        // replaces the record; this callback for 3 then reports nothing.
                        if (curAdLoadConfig!!.placementId == placementId) {
                            curAdLoadConfig!!.error = false
                        } else {
                            return
                        }
                        curAdLoadConfig!!.loadedT = SystemClock.elapsedRealtime()
                        // The mediation adapter class name identifies which network filled the
                        // request, and AdConstant maps it to the stored source.
                        val adapterClassName = ad.responseInfo.mediationAdapterClassName
                        curAdLoadConfig!!.source =
                            AdConstant.getAdmobAdSource(
                                adapterClassName
                            )
                        if (listener != null) {
                            listener.onAdLoaded(placementId, curAdLoadConfig)
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger.error(placementId.toString() + ", Admob Rewarded failed: " + adError.message)

                        // The same guards as in onAdLoaded apply; rewardedAd stays null, so a
                        // later init tries the load again.
                        if (curAdLoadConfig == null) {
                            return
                        }
                        if (curAdLoadConfig!!.placementId == placementId) {
                            curAdLoadConfig!!.error = true
                        } else {
                            return
                        }
                        curAdLoadConfig!!.loadedT = SystemClock.elapsedRealtime()
                        curAdLoadConfig!!.errMsg = adError.message
                        if (listener != null) {
                            listener.onAdFailedToLoad(placementId, adError.message, curAdLoadConfig)
                        }
                    }
                }
            RewardedAd.load(
                context,
                platformPlacementId,
                AdmobSetting.buildAdRequest(),
                adLoadCallback
            )
        }
    }

    override fun isAvailable(placementId: Int): Boolean {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return false
        adConfig.platformPlacementId ?: return false

        return rewardedAd != null
    }

    override fun onDestroy(placementId: Int) {
        curAdLoadConfig = null
    }

    override fun show(
        activity: Activity,
        placementId: Int,
        listener: AdShowListener?
    ) {
        // An unavailable ad is reported through onAdClosed with true and false, the same arguments
        // used when showing fails, so the caller still gets a close event.
        if (!isAvailable(placementId)) {
            if (listener != null) {
                listener.onAdClosed(placementId, true, false)
            }
            return
        }
        val adConfig = AdConfigManager.instance.getAdConfig(placementId)
        if (adConfig == null) {
            if (listener != null) {
                listener.onAdClosed(placementId, true, false)
            }
            return
        }

        // Set before show so every full-screen event for this ad reaches this callback.
        rewardedAd!!.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Logger.debug(placementId.toString() + ", Admob onAdShowedFullScreenContent()")
                    hasUserRewarded = false
                    // setShowingAd(true) here and setShowingAd(false) on dismissal bracket the
                    // time the ad covers the screen.
                    AdConfigManager.instance.setShowingAd(true)
                    AdConfigManager.instance
                        .saveAdShowT(2, placementId)

                    if (listener != null) {
                        listener.onAdImpression(placementId, curAdLoadConfig)
                    }
                }

                override fun onAdImpression() {
                    Logger.debug(placementId.toString() + ", Admob onAdImpression()")
                    super.onAdImpression()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Logger.error(placementId.toString() + ", Admob Rewarded onAdFailedToShowFullScreenContent: " + adError.message)
                    listener?.onAdClosed(placementId, true, false)
                    // The ad that failed is dropped, so the next init loads a fresh one.
                    rewardedAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Logger.debug(placementId.toString() + ", Admob onAdDismissedFullScreenContent()")
                    AdConfigManager.instance.setShowingAd(false)

                    if (listener != null) {
                        // Passes the reward flag gathered during this showing; a user who closed
                        // the ad without earning the reward gets false.
                        listener.onAdClosed(placementId, false, hasUserRewarded, curAdLoadConfig)
                    }

                    // A rewarded ad object is shown only once, so both the ad and the record are
                    // cleared, and the next init starts a new load.
                    rewardedAd = null
                    curAdLoadConfig = null
                }
            }
        // The reward listener only sets the flag that dismissal later reports.
        rewardedAd!!.show(activity, OnUserEarnedRewardListener {
            hasUserRewarded = true
        })
    }


}
