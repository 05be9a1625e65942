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

    /**
     * Returns null unless the platform and format are enabled, a platform placement id is set and
     * that platform's SDK has finished init, checked in that order. Platform and format pairs not
     * listed below also give null.
     */
    private fun getAdByAdConfig(adPlacement: AdPlacement) : IAds? {
        val placeId = adPlacement.placementId
        val platformType = adPlacement.platformType
        val placementType = adPlacement.placementType
        val platPlaceId = adPlacement.platformPlacementId ?: ""
        if (!AdConstant.isEnablePlatformType(platformType)) {
            return null
        }
        if (!AdConstant.isEnablePlacementType(placementType)) {
            return null
        }
        if (TextUtils.isEmpty(platPlaceId)) {
            return null
        }
        // Each result is one shared instance per platform and format. Callers tell placements
        // apart by the placementId they pass to IAds.
        when (platformType) {
            // Admob
            0 -> {
                if (!AdInitSetting.hasInitSuccessAd(0)) {
                    Logger.error("Admob is init ing.")
                    return null
                }
                if (placementType == 0) {
                    return AdmobAppOpenAd.instance
                } else if (placementType == 1) {
                    return AdmobBannerAd.instance
                } else if (placementType == 2) {
                    return AdmobInterstitialAd.instance
                } else if (placementType == 3) {
                    // These native placements get the full-screen native ad; every other native
                    // placement gets the regular one.
                    if (placeId == 302 ||
                        placeId == 303 ||
                        placeId == 309 ||
                        placeId == 305 ||
                        placeId == 306 ||
                        placeId == 307 ||
                        placeId == 310 ||
                        placeId == 311) {
                        return AdmobFullNativeAd.instance
                    }
                    return AdmobNativeAd.instance
                } else if (placementType == 4) {
                    return AdmobRewordAd.instance
                }
            }
            // Applovin
            3 -> {
                if (!AdInitSetting.hasInitSuccessAd(3)) {
                    Logger.error("Applovin is init ing.")
                    return null
                }
                // Applovin serves only banner, interstitial and rewarded here.
                if (placementType == 1) {
                    return ApplovinBannerAd.instance
                } else if (placementType == 2) {
                    return ApplovinInterstitialAd.instance
                } else if (placementType == 4) {
                    return ApplovinRewordAd.instance
                }
            }
            // Inmobi
            9 -> {
                if (!AdInitSetting.hasInitSuccessAd(9)) {
                    Logger.error("Inmobi is init ing.")
                    return null
                }
                // Inmobi serves only interstitial here.
                if (placementType == 2) {
                    return InmobiInterstitialAd.instance
                }
            }
        }
        return null
    }

    /**
     * The placement id gate runs before any config lookup. The three getters differ only in which
     * config they consult.
     */
    override fun getAd(placementId: Int) : IAds? {
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        val adPlcment = AdConfigManager.instance.getAdConfig(placementId) ?: return null

        return getAdByAdConfig(adPlcment)
    }

    override fun getAdmobAd(placementId: Int) : IAds? {
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        val adPlcment = AdConfigManager.instance.getAdmobAdConfig(placementId) ?: return null
        return getAdByAdConfig(adPlcment)
    }

    override fun getPlacementsAd(placementId: Int) : IAds? {
        if (!AdConstant.isEnablePlacementId(placementId)) {
            return null
        }
        val adPlcment = AdConfigManager.instance.getPlacementsAdConfig(placementId) ?: return null
        return getAdByAdConfig(adPlcment)
    }
}
