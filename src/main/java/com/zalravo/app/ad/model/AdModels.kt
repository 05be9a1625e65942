/*
 * Defines two plain data holders: an ad configuration with placement maps keyed by integer id plus
 * free-form extras, and a placement giving one slot's platform id, types and show limit. Both are
 * inner classes, so each needs an AdModels instance to be created.
 */
package com.zalravo.app.ad.model

/**
 * 定义广告相关数据模型
 */
class AdModels {

    /**
     * 广告配置模型
     */
    inner class AdConfig {
        var versionCode = 0
        var packageName: String? = null
        var maxAdShowTimes = 0
        var admob: Map<Int, AdPlacement>? = null
        var placements: Map<Int, AdPlacement>? = null
        var extras: Map<String, Any>? = null
    }

    /**
     * 广告位置模型
     */
    inner class AdPlacement {
        var platformPlacementId: String? = null
        var placementType = 0
        var platformType = 0
        var placementId = 0
        var maxShowTimes = 0
    }
}
