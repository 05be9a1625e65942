/*
 * Resolves a placement id to the singleton ad implementation that serves it. Each public lookup
 * first checks AdConstant.isEnablePlacementId, then fetches the AdPlacement from AdConfigManager
 * (combined, admob only, or placements only) and passes it to getAdByAdConfig. That method filters
 * by enabled platform type, enabled placement type and a non-empty platform placement id. It then
 * requires the platform's SDK to have finished initialising, and maps platform and placement type
 * to an implementation. Any failed check, or a combination with no implementation, yields null, so
 * callers must treat null as no ad available for that slot at this moment.
 */
package com.zalravo.app.ad.manager

import QFD.util.Logger
import android.text.TextUtils
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.impl.AdInitSetting
import com.zalravo.app.ad.impl.admob.AdmobAppOpenAd
import com.zalravo.app.ad.impl.admob.AdmobBannerAd
import com.zalravo.app.ad.impl.admob.AdmobFullNativeAd
import com.zalravo.app.ad.impl.admob.AdmobInterstitialAd
import com.zalravo.app.ad.impl.admob.AdmobNativeAd
import com.zalravo.app.ad.impl.admob.AdmobRewordAd
import com.zalravo.app.ad.impl.applovin.ApplovinBannerAd
import com.zalravo.app.ad.impl.applovin.ApplovinInterstitialAd
import com.zalravo.app.ad.impl.applovin.ApplovinRewordAd
import com.zalravo.app.ad.impl.inmobi.InmobiInterstitialAd
import com.zalravo.app.ad.model.AdModels.AdPlacement

/**
 * Ad和AdConfig这边有一一对应的关系，如果AdConfig修改的话，这里也需要跟随
 */
class AdsFactoryImpl private constructor() : AdsFactory {
    
    companion object {
        val instance: AdsFactoryImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdsFactoryImpl()
        }
    }

    private fun getAdByAdConfig(adPlacement: AdPlacement) : IAds? {
        val placementId = adPlacement.placementId
        val platformType = adPlacement.platformType
        val placementType = adPlacement.placementType
        // A null platform placement id is treated like an empty one and rejected by the isEmpty
        // check below.
        val platformPlacementId = adPlacement.platformPlacementId ?: ""
        if (!AdConstant.isEnablePlatformType(platformType)) {
            return null
        }
        if (!AdConstant.isEnablePlacementType(placementType)) {
            return null
        }
        if (TextUtils.isEmpty(platformPlacementId)) {
            return null
        }
        // Admob covers app open, banner, interstitial, native and reward; Applovin covers banner,
        // interstitial and reward; Inmobi covers interstitial only. Any other pair falls through
        // to null.
        when (platformType) {
            // Admob
            AdConstant.ADS_TYPE_ADMOB -> {
                // Checked on every lookup, so the same placement resolves to null until
                // AdInitSetting reports Admob ready, and to an implementation afterwards.
                if (!AdInitSetting.hasInitSuccessAd(AdConstant.ADS_TYPE_ADMOB)) {
                    Logger.error("Admob is init ing.")
                    return null
                }
                if (placementType == AdConstant.PLACEMENT_TYPE_APP_OPEN) {
                    return AdmobAppOpenAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_BANNER) {
                    return AdmobBannerAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_INTERSTITIAL) {
                    return AdmobInterstitialAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_NATIVE) {
                    // Only these listed placement ids get AdmobFullNativeAd; every other native
                    // placement gets AdmobNativeAd.
                    if (placementId == AdConstant.PLACEMENT_VPN_START ||
                        placementId == AdConstant.PLACEMENT_VPN_OFF ||
                        placementId == AdConstant.PLACEMENT_APP_START ||
                        placementId == AdConstant.PLACEMENT_ADD_TIME ||
                        placementId == AdConstant.PLACEMENT_NET_TEST ||
                        placementId == AdConstant.PLACEMENT_VPN_REPAIR ||
                        placementId == AdConstant.PLACEMENT_APP_START_BEFORE_VPN ||
                        placementId == AdConstant.PLACEMENT_RESULT_BACK_IP) {
                        return AdmobFullNativeAd.instance
                    }
                    return AdmobNativeAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_REWARD) {
                    return AdmobRewordAd.instance
                }
            }
            // Applovin
            AdConstant.ADS_TYPE_APPLOVIN -> {
                // Same readiness gate as Admob, checked for the Applovin SDK.
                if (!AdInitSetting.hasInitSuccessAd(AdConstant.ADS_TYPE_APPLOVIN)) {
                    Logger.error("Applovin is init ing.")
                    return null
                }
                if (placementType == AdConstant.PLACEMENT_TYPE_BANNER) {
                    return ApplovinBannerAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_INTERSTITIAL) {
                    return ApplovinInterstitialAd.instance
                } else if (placementType == AdConstant.PLACEMENT_TYPE_REWARD) {
                    return ApplovinRewordAd.instance
                }
            }
            // Inmobi
            AdConstant.ADS_TYPE_INMOBI -> {
                // Same readiness gate, checked for the Inmobi SDK.
                if (!AdInitSetting.hasInitSuccessAd(AdConstant.ADS_TYPE_INMOBI)) {
                    Logger.error("Inmobi is init ing.")
                    return null
                }
                if (placementType == AdConstant.PLACEMENT_TYPE_INTERSTITIAL) {
                    return InmobiInterstitialAd.instance
                }
            }
        }
        return null
    }

    override fun getAd(placementId: Int) : IAds? {
        // Disabled ids are rejected before the config is consulted.
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        // Uses the combined lookup, so an admob entry wins over a placements entry with the same
        // id.
        val adPlacement = AdConfigManager.instance.getAdConfig(placementId) ?: return null

        return getAdByAdConfig(adPlacement)
    }

    override fun getAdmobAd(placementId: Int) : IAds? {
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        // Consults only the admob map, ignoring any placements entry with this id.
        val adPlacement = AdConfigManager.instance.getAdmobAdConfig(placementId) ?: return null
        return getAdByAdConfig(adPlacement)
    }

    override fun getPlacementsAd(placementId: Int) : IAds? {
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        // Consults only the placements map, even when the admob map has the same id.
        val adPlacement = AdConfigManager.instance.getPlacementsAdConfig(placementId) ?: return null
        return getAdByAdConfig(adPlacement)
    }
}
