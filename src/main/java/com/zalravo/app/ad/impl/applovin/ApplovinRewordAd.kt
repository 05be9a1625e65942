/*
 * Wraps one AppLovin MAX rewarded ad behind the IAds interface as a single shared instance. init
 * looks up the placement's config, creates the MaxRewardedAd only when none is held and the
 * context is an Activity, attaches one listener and starts loading, with load results going to the
 * AdLoadListener of that init call. show needs a loaded ad: it checks isAvailable, stores the show
 * listener and displays the ad. The SDK listener shares curShowListener and hasUserRewarded with
 * show, and clears maxRewardAd on hide, display failure or load failure so the next init builds
 * and loads a fresh ad.
 */
package com.zalravo.app.ad.impl.applovin

import android.app.Activity
import android.content.Context
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.ad.manager.IAds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import QFD.util.Logger

class ApplovinRewordAd private constructor() : IAds {

    private var maxRewardAd: MaxRewardedAd? = null
    private var curShowListener: AdShowListener? = null
    /**
     * Reset when the ad is displayed, set by onUserRewarded, and read by onAdHidden to report
     * whether the reward was earned during this showing.
     */
    private var hasUserRewarded: Boolean = false

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses still create exactly one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApplovinRewordAd()
        }
    }

    override fun init(context: Context, placementId: Int, listener: AdLoadListener?) {
        // A missing config or platform id returns without calling the listener, so the caller gets
        // no load callback at all.
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return
        val adUnitId = adConfig.platformPlacementId ?: return

        // While an ad is held, init does nothing, and the callbacks keep the placementId and
        // listener captured when the ad was created.
        if (maxRewardAd == null) {
            if (context is Activity) {
                maxRewardAd = MaxRewardedAd.getInstance(adUnitId, context)
            } else {
                return
            }
            maxRewardAd?.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onAdLoaded")
                    listener?.onAdLoaded(placementId)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onAdDisplayed")
                    AdConfigManager.instance.setShowingAd(true)
                    curShowListener?.onAdImpression(placementId)
                    // Cleared here so a reward from an earlier showing cannot carry over into this
                    // one's close report.
                    hasUserRewarded = false
                }

                override fun onAdHidden(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onAdHidden")
                    AdConfigManager.instance.setShowingAd(false)
                    // Dropping the ad makes isAvailable false until another init loads a new one.
                    maxRewardAd = null
                    // The second argument is false for a normal close, while display failures and
                    // refused shows pass true and never a reward.
                    curShowListener?.onAdClosed(placementId, false, hasUserRewarded)
                }

                override fun onAdClicked(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onAdClicked")
                    curShowListener?.onAdClicked(placementId)
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Logger.debug("$placementId, Applovin onAdLoadFailed")
                    // Cleared so the next init loads again.
                    maxRewardAd = null
                    listener?.onAdFailedToLoad(placementId, error.message)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                    Logger.debug("$placementId, Applovin onAdDisplayFailed")
                    maxRewardAd = null
                    curShowListener?.onAdClosed(placementId, true, false)
                }

                override fun onRewardedVideoStarted(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onRewardedVideoStarted")
                }

                override fun onRewardedVideoCompleted(ad: MaxAd) {
                    Logger.debug("$placementId, Applovin onRewardedVideoCompleted")
                }

                override fun onUserRewarded(ad: MaxAd, reward: MaxReward?) {
                    Logger.debug("$placementId, Applovin onUserRewarded")
                    hasUserRewarded = true
                }
            })
            maxRewardAd?.loadAd()
        }
    }

    override fun isAvailable(placementId: Int): Boolean {
        val adConfig = AdConfigManager.instance.getAdConfig(placementId) ?: return false
        // A null ad makes the elvis yield false, so this is true only when the config has a
        // platform id and the SDK reports the ad ready.
        return adConfig.platformPlacementId != null && maxRewardAd?.isReady ?: false
    }

    override fun show(activity: Activity, placementId: Int, listener: AdShowListener?) {
        if (!isAvailable(placementId)) {
            listener?.onAdClosed(placementId, true, false)
            return
        }
        if (AdConfigManager.instance.getAdConfig(placementId) == null) {
            listener?.onAdClosed(placementId, true, false)
            return
        }
        // Stored before showAd so the display and close callbacks reach this caller's listener.
        this.curShowListener = listener
        // The non-null assertion relies on isAvailable having just confirmed a held ad.
        maxRewardAd!!.showAd()
    }

    override fun onDestroy(placementId: Int) {

    }

}
