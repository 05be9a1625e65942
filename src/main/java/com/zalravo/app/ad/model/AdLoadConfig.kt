/*
 * Holds the ids, placement, timing and error state of one ad load, and its toString prints every
 * field as JSON through a new Gson instance.
 */
package com.zalravo.app.ad.model

import com.google.gson.Gson

/**
 * 广告加载配置
 */
class AdLoadConfig {
    var impressionId: String? = null
    var source: String? = null
    var adId: String? = null
    var placementId = 0
    var error = false
    var loadedT: Long = 0
    var startLoadT: Long = 0
    var errMsg: String? = null

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
