package com.zalravo.app.ad.listener

import com.zalravo.app.ad.model.AdLoadConfig

/**
 * 广告加载状态回调
 */
interface AdLoadListener : AdListener {

    /**
     * 广告已加载
     *
     * @param placementId 广告位id
     */
    fun onAdLoaded(placementId: Int, adLoadConfig: AdLoadConfig? = null)

    /**
     * 广告加载失败
     *
     * @param placementId 广告位id
     * @param errMsg 错误消息
     */
    fun onAdFailedToLoad(placementId: Int, errMsg: String, adLoadConfig: AdLoadConfig? = null)
}
