/*
 * Holds the fixed switches and integer codes the ad code shares: placement types 0 to 4, platform
 * types 0 to 11, load states, a 24-hour count limit and placement ids 301 to 311. The three checks
 * below decide whether a given code is one the rest of the code acts on, and getAdmobAdSource
 * reduces a free-text source name to one of four labels.
 */
package com.zalravo.app.ad.constant

object AdConstant {
    const val AD_SWITCHER = false
    const val USE_NET_AD_CONFIG = false
    const val AD_USE_ASSETS = true
    const val AD_USE_ASSETS_TEST = true
    const val PLACEMENT_TYPE_APP_OPEN = 0
    const val PLACEMENT_TYPE_BANNER = 1
    const val PLACEMENT_TYPE_INTERSTITIAL = 2
    const val PLACEMENT_TYPE_NATIVE = 3
    const val PLACEMENT_TYPE_REWARD = 4

    const val ADS_TYPE_ADMOB = 0
    const val ADS_TYPE_FACEBOOK = 1
    const val ADS_TYPE_MOBPUB = 2
    const val ADS_TYPE_APPLOVIN = 3
    const val ADS_TYPE_TAPJOY = 4
    const val ADS_TYPE_IRONSOURCE = 5
    const val ADS_TYPE_SMAATO = 6
    const val ADS_TYPE_UNITYADS = 7
    const val ADS_TYPE_ADCOLONY = 8
    const val ADS_TYPE_INMOBI = 9
    const val ADS_TYPE_CHATBOOST = 10
    const val ADS_TYPE_VUNGLE = 11

    const val AD_LOADED_NOT = 0
    const val AD_LOADED_ING = 1
    const val AD_LOADED_ED = 2
    const val AD_LOADED_ERROR = -1
    const val AD_MAX_COUNT_PER_24H_MAX = 100

    const val PLACEMENT_MAIN_BANNER = 301
    const val PLACEMENT_VPN_START = 302
    const val PLACEMENT_VPN_OFF = 303
    const val PLACEMENT_APP_RESTART = 304
    const val PLACEMENT_ADD_TIME = 305
    const val PLACEMENT_NET_TEST = 306
    const val PLACEMENT_VPN_REPAIR = 307
    const val PLACEMENT_RESULT_NATIVE = 308
    const val PLACEMENT_APP_START = 309
    const val PLACEMENT_APP_START_BEFORE_VPN = 310
    const val PLACEMENT_RESULT_BACK_IP = 311

    /**
     * Accepts only the contiguous range, so a new placement id must sit inside the two end
     * constants; for example 311 passes and 312 fails.
     */
    fun isEnablePlacementId(placementId: Int): Boolean {
        return placementId in PLACEMENT_MAIN_BANNER..PLACEMENT_RESULT_BACK_IP
    }

    fun isEnablePlacementType(placementType: Int): Boolean {
        return placementType in PLACEMENT_TYPE_APP_OPEN..PLACEMENT_TYPE_REWARD
    }

    /**
     * Only the codes 0, 1, 3 and 9 pass; every other declared platform code, such as 4 or 11,
     * returns false.
     */
    fun isEnablePlatformType(platformType: Int): Boolean {
        return when (platformType) {
            ADS_TYPE_ADMOB -> true
            ADS_TYPE_FACEBOOK -> true
            ADS_TYPE_APPLOVIN -> true
            ADS_TYPE_INMOBI -> true
            else -> false
        }
    }

    /**
     * Matching ignores case and runs in this order, so a source containing both facebook and
     * applovin gets the facebook label, and one matching none of the three gets the last label.
     */
    fun getAdmobAdSource(source: String): String {
        if (source.contains("facebook", true)) {
            return "aob_facebook"
        }
        if (source.contains("tapjoy", true)) {
            return "aob_tapjoy"
        }
        if (source.contains("applovin", true)) {
            return "aob_applovin"
        }
        return "aob_admob"
    }
}
