package com.zalravo.app.ad.listener

import com.zalravo.app.ad.model.AdLoadConfig

/**
 * 广告展示状态回调
 */
interface AdShowListener : AdListener {

    /**
     * 广告展示了
     *
     * @param placementId 广告位id
     */
    fun onAdImpression(placementId: Int, adLoadConfig: AdLoadConfig? = null)

    /**
     * 广告点击了
     *
     * @param placementId 广告位id
     */
    fun onAdClicked(placementId: Int, adLoadConfig: AdLoadConfig? = null)

    /**
     * 广告关闭了
     *
     * @param placementId 广告位id
     * @param isAutoClose 是否自动关闭
     * @param earnedReward 是否获得奖励（激励广告）
     */
    fun onAdClosed(placementId: Int, isAutoClose: Boolean, earnedReward: Boolean, adLoadConfig: AdLoadConfig? = null)
}
