/*
 * Starts the ad platform SDKs that the loaded ad config refers to, and tracks which of them have
 * been started and which have reported success. init gathers the distinct platform codes from the
 * config's admob and placements maps in order of first appearance and passes each one to
 * initAdType. initAdType routes each code to a per-platform setting whose callback records success
 * in hasInitAdTypes before forwarding it. initAdTypes marks a start as soon as it is issued, so
 * hasInitSuccessAd is the check that reflects a finished start.
 */
package com.zalravo.app.ad.impl

import QFD.util.Logger
import android.app.Activity
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.impl.admob.AdmobSetting
import com.zalravo.app.ad.impl.applovin.ApplovinSetting
import com.zalravo.app.ad.impl.inmobi.InmobiSetting
import com.zalravo.app.ad.manager.AdConfigManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdInitSetting {
    val hasInitAdTypes = ArrayList<Int>()
    /**
     * Added to before each SDK start, this is the list that stops a second start of the same
     * platform.
     */
    private val initAdTypes = ArrayList<Int>()
    interface OnInitAdCallback {
        fun onSuccess(platformType: Int)
        fun onFailed(platformType: Int, msg: String?)
    }

    /**
     * Starts the SDK of every platform that a placement of the current ad config names, each once.
     */
    fun init(activity: Activity, callback: OnInitAdCallback) {
        // Without a loaded config nothing starts and the callback is never called.
        val adConfig = AdConfigManager.instance.adConfig ?: return
        // The LinkedHashSet drops duplicates, so each platform is started at most once per call,
        // and it keeps the config order.
        val platformTypes = LinkedHashSet<Int>()
        adConfig.admob?.values?.forEach { platformTypes.add(it.platformType) }
        adConfig.placements?.values?.forEach { platformTypes.add(it.platformType) }
        for (platformType in platformTypes) {
            initAdType(activity, platformType, callback)
        }
    }

    private fun initAdType(activity: Activity, platformType: Int, callback: OnInitAdCallback) {
        // A platform whose start was already issued is reported as a success right away, even if
        // its SDK callback has not arrived yet.
        if (hasInitAdType(platformType)) {
            callback.onSuccess(platformType)
            return
        }
        // Only the admob, inmobi and applovin codes have a branch; any other code falls through
        // and gets no callback.
        when (platformType) {
            AdConstant.ADS_TYPE_ADMOB -> {
                admobSetting(activity, callback)
            }
            AdConstant.ADS_TYPE_INMOBI -> {
                inmobiSetting(activity, callback)
            }
            AdConstant.ADS_TYPE_APPLOVIN -> {
                applovinSetting(activity, callback)
            }

        }
    }

    fun hasInitSuccessAd(platformType: Int): Boolean {
        return hasInitAdTypes.contains(platformType)
    }

    private fun admobSetting(activity: Activity, callback: OnInitAdCallback) {
        Logger.debug("Init admobSetting")
        // Test device ids are set here before the SDK start and set again after it succeeds.
        setTestDevice()
        // The platform is marked before the asynchronous start, so a call that arrives in the
        // meantime does not start it twice.
        initAdTypes.add(AdConstant.ADS_TYPE_ADMOB)
        AdmobSetting.init(activity, object : OnInitAdCallback {
            override fun onSuccess(platformType: Int) {
                Logger.debug("Init admobSetting Success")
                hasInitAdTypes.add(AdConstant.ADS_TYPE_ADMOB)
                setTestDevice()
                callback.onSuccess(AdConstant.ADS_TYPE_ADMOB)
            }
            override fun onFailed(platformType: Int, msg: String?) {
                // On failure the message is forwarded, but the platform stays in initAdTypes, so
                // later init calls report success for it without starting it again.
                callback.onFailed(AdConstant.ADS_TYPE_ADMOB, msg)
            }
        })
    }

    private fun applovinSetting(activity: Activity, callback: OnInitAdCallback) {
        Logger.debug("Init applovinSetting")
        initAdTypes.add(AdConstant.ADS_TYPE_APPLOVIN)
        ApplovinSetting.init(activity, object : OnInitAdCallback {
            override fun onSuccess(platformType: Int) {
                Logger.debug("Init applovinSetting Success")
                hasInitAdTypes.add(AdConstant.ADS_TYPE_APPLOVIN)
                callback.onSuccess(AdConstant.ADS_TYPE_APPLOVIN)
            }

            override fun onFailed(platformType: Int, msg: String?) {
                callback.onFailed(AdConstant.ADS_TYPE_APPLOVIN, msg)
            }

        })
    }

    private fun inmobiSetting(activity: Activity, callback: OnInitAdCallback) {
        Logger.debug("Init inmobiSetting")
        initAdTypes.add(AdConstant.ADS_TYPE_INMOBI)
        InmobiSetting.init(activity, object : OnInitAdCallback {
            override fun onSuccess(platformType: Int) {
                Logger.debug("Init inmobiSetting Success")
                hasInitAdTypes.add(AdConstant.ADS_TYPE_INMOBI)
                callback.onSuccess(AdConstant.ADS_TYPE_INMOBI)
            }

            override fun onFailed(platformType: Int, msg: String?) {
                callback.onFailed(AdConstant.ADS_TYPE_INMOBI, msg)
            }

        })
    }

    private fun hasInitAdType(platformType: Int): Boolean {
        return initAdTypes.contains(platformType)
    }

    internal fun setTestDevice() {
        // Registers this fixed list as test device ids on the global request configuration that
        // later AdMob requests use.
        val list = listOf("EBE43F4D6D3DB5875CE6DA5979A24C8C", "2FD547FE527AECD5D899821D63DDF942", "CA242199F659040A50F544314F048AEB", "AEA476618563EA54CBE3DFAD9EBD7757")
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(list)
                .build()
        MobileAds.setRequestConfiguration(configuration)
    }
}
