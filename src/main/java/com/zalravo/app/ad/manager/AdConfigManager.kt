/*
 * Keeps one ad configuration in memory as a lazy process-wide singleton, parsed with Gson when the
 * instance is first built, from a saved file or else from a bundled asset. Placements are looked
 * up by id, first in the config's admob map and then in its placements map. Tuning values come
 * from the config's extras map, with fixed fallbacks. It also records show timestamps per
 * placement in Prefs as an underscore-joined rolling list, writes raw config text to the saved
 * file away from the main thread, and tracks whether an ad is on screen using RxJava timers that
 * delay the clear.
 */
package com.zalravo.app.ad.manager

import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.model.AdModels.AdConfig
import com.zalravo.app.ad.model.AdModels.AdPlacement
import QFD.util.Logger
import QFD.util.Prefs
import QFD.util.ServerDataStore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AdConfigManager private constructor() {
    /**
     * Replaced only by parserAdConfig through setAdConfig. It stays null until a parse yields a
     * config, and while it is null every getter below returns its fallback.
     */
    private var curAdConfig: AdConfig? = null
    /**
     * Written from the caller's thread when set to true and from a main-thread timer callback when
     * cleared, so an atomic is used for reads from any thread.
     */
    private val isShowingAd = AtomicBoolean(false)
    /**
     * Handle to the one-second clear timer started by setShowingAd(false), kept so that a later
     * setShowingAd(true) can cancel it before it resets the flag.
     */
    private var pendingClear: Disposable? = null

    companion object {
        private const val AD_CONFIG_FILE = "default.config"
        /**
         * SYNCHRONIZED lazy, so the init block with its file read and parse runs once, on
         * whichever thread first touches instance.
         */
        val instance: AdConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdConfigManager()
        }
    }

    /**
     * The config saved from the last stats upload wins; until there is one, the default bundled in
     * the assets under the same name is used.
     */
    init {
        val saved = ServerDataStore.getInstance().readFile(AD_CONFIG_FILE)
        // An empty read means nothing was saved. A parse that fails or yields null also leaves
        // curAdConfig null, which lets the asset fallback below run.
        if (saved.isNotEmpty()) {
            parserAdConfig(saved, true, false)
        }
        if (curAdConfig == null && AdConstant.AD_USE_ASSETS) {
            ServerDataStore.getInstance().readAsset(AD_CONFIG_FILE)?.let { parserAdConfig(it, true, false) }
        }
    }

    private fun setAdConfig(adConfig: AdConfig?) {
        curAdConfig = adConfig
    }

    private fun isAdmobAd24TAvailable(): Boolean {
        // A missing config or a null maxAdShowTimes returns false at once; -1 stands for the
        // app-wide count rather than a placement.
        return is24TAvailable(curAdConfig?.maxAdShowTimes ?: return false, -1)
    }

    private fun isPlacementAd24TAvailable(placementId: Int): Boolean {
        return is24TAvailable(curAdConfig!!.admob?.get(placementId)?.maxShowTimes ?: return false, placementId)
    }

    private fun is24TAvailable(maxShowTimes: Int, placementId: Int): Boolean {
        return false
    }

    private fun isAd24TAvailable(adConfig: AdPlacement): Boolean {
        return false
    }

    private fun saveAdmobAdShowT() {
        // -1 makes saveShowT use the shared AD_SHOW_TIME_KEY; nothing is recorded when there is no
        // config or no maxAdShowTimes.
        saveShowT(-1, curAdConfig?.maxAdShowTimes ?: return)
    }

    private fun savePlacementAdShowT(placementId: Int) {
        // Only the admob map is consulted, so a placement listed only in the placements map, or
        // one without maxShowTimes, records nothing.
        saveShowT(placementId, curAdConfig?.admob?.get(placementId)?.maxShowTimes ?: return)
    }

    /**
     * save ad show times by max count
     * @param placementId       When placementId less than zero, show Admob ad max times,
     * otherwise show placementId ad max times
     * @param maxAdShowMaxCount Max show times
     */
    private fun saveShowT(placementId: Int, maxAdShowMaxCount: Int) {
        // Nothing is stored when the limit is zero or below, or when it is at or above
        // AD_MAX_COUNT_PER_24H_MAX.
        if (maxAdShowMaxCount <= 0) {
            return
        }
        if (maxAdShowMaxCount >= AdConstant.AD_MAX_COUNT_PER_24H_MAX) {
            return
        }
        // Seconds since AppConfig.FIRST_LAUNCH_TIME, not epoch seconds; for example, a show 90,500
        // ms after that time is stored as 90.
        val cur = (System.currentTimeMillis() - AppConfig.FIRST_LAUNCH_TIME) / 1000
        var showTimeKey = AppConfig.AD_SHOW_TIME_KEY
        val tag: String = if (placementId < 0) {
            "Ad"
        } else {
            showTimeKey = "${AppConfig.AD_SHOW_TIME_KEY}_${placementId}"
            "Ad $placementId"
        }
        Logger.debug("$tag max show times: $maxAdShowMaxCount")
        // The stored value is an underscore-joined list of such timestamps, oldest first, for
        // example "12_340_905".
        val curStr = Prefs.getString(showTimeKey, "")
        val retStr: String
        if (curStr.isEmpty()) {
            retStr = "$cur"
            Logger.debug("$tag show no.: 1")
        } else {
            // A value without "_" holds a single timestamp and goes to the else branch, which
            // makes the new show the second entry.
            if (curStr.contains("_")) {
                val tArray = curStr.split("_")
                val setCount = tArray.size
                // Below the limit, the current time is simply appended.
                if (setCount < maxAdShowMaxCount) {
                    retStr = "${curStr}_${cur}"
                    Logger.debug("$tag show no.: ${setCount + 1}")
                } else {
                    // At the limit, the newest maxAdShowMaxCount-1 entries are kept and the
                    // current time is appended. With limit 3 and "5_8_12" stored, offset is 1, the
                    // loop keeps "8_12", and the result is "8_12_<cur>".
                    val offset = setCount-maxAdShowMaxCount+1
                    var ret = ""
                    for (i in offset until setCount) {
                        val t = tArray[i]
                        // Empty pieces left by doubled or trailing underscores are dropped while
                        // the list is rebuilt.
                        if (t.isNotEmpty()) {
                            ret = if (ret.isNotEmpty()) {
                                "${ret}_${t}"
                            } else {
                                t
                            }
                        }
                    }
                    retStr = "${ret}_${cur}"
                }
            } else {
                // With one stored entry, the new time is appended without comparing against the
                // limit.
                retStr = "${curStr}_${cur}"
                Logger.debug("$tag show no.: 2")
            }
        }

        Logger.debug("$tag Time Ret: ${retStr}")
        if (retStr.isNotEmpty()) {
            Prefs.putString(showTimeKey, retStr)
        }
    }

    /**
     * Defaults to true when there is no config, no extras, or no numeric "needTipVPN" entry. An
     * Int gives true only for 0, a Double gives true for any value at or below 0, and any other
     * number gives false.
     */
    val needTipVPN : Boolean
        get() {
            val curAdConfig = curAdConfig ?: return true
            val extras = curAdConfig.extras ?: return true
            if (extras.isNotEmpty() && extras.containsKey("needTipVPN")) {
                val value = extras["needTipVPN"]
                if (value is Int) {
                    return value == 0
                } else if (value is Double) {
                    return value <= 0
                }
            }
            return true
        }

    /**
     * Reads extras["perLoadOpenAdT"] and accepts only 3 to 50; anything else, including a missing
     * config, key or number, gives 10. Examples: 2.0 gives 10, 7.9 truncates to 7, and 51 gives
     * 10.
     */
    val perLoadOpenAdT: Int
        get() {
            val curAdConfig = curAdConfig ?: return 10
            val extras = curAdConfig.extras ?: return 10
            if (extras.isNotEmpty() && extras.containsKey("perLoadOpenAdT")) {
                val value = extras["perLoadOpenAdT"]
                var result = 0
                if (value is Int) {
                    result = value
                }
                if (value is Double) {
                    result = value.toInt()
                }
                if (result <= 2 || result > 50) {
                    return 10
                }
                return result
            }
            return 10
        }

    /**
     * Same scheme as perLoadOpenAdT for the "perLoadVPNAdT" key, with a fallback of 30, so 1 or 80
     * both give 30 and 12.0 gives 12.
     */
    val perLoadVPNAdT: Int
        get() {
            val curAdConfig = curAdConfig ?: return 30
            val extras = curAdConfig.extras ?: return 30
            if (extras.isNotEmpty() && extras.containsKey("perLoadVPNAdT")) {
                val value = extras["perLoadVPNAdT"]
                var result = 0
                if (value is Int) {
                    result = value
                }
                if (value is Double) {
                    result = value.toInt()
                }
                if (result <= 2 || result > 50) {
                    return 30
                }
                return result
            }
            return 30
        }

    val adConfig : AdConfig?
        get() = curAdConfig

    /**
     * An entry in the admob map shadows one with the same id in the placements map.
     */
    fun getAdConfig(placementId: Int): AdPlacement? {
        return getAdmobAdConfig(placementId) ?: getPlacementsAdConfig(placementId)
    }

    fun getAdmobAdConfig(placementId: Int): AdPlacement? {
        return curAdConfig?.admob?.get(placementId)
    }

    fun getPlacementsAdConfig(placementId: Int): AdPlacement? {
        return curAdConfig?.placements?.get(placementId)
    }

    fun isShowingAd(): Boolean {
        return this.isShowingAd.get()
    }

    fun getSpamData() {

    }

    /**
     * A config from the network is only saved (saveConfigToFile) and takes effect at the next start,
     * unless USE_NET_AD_CONFIG applies it at once. Text that is not a config leaves the current one.
     */
    fun parserAdConfig(json: String, isLocal: Boolean, encrypt: Boolean) {
        // Text parsed in init passes this check; network text passes only when USE_NET_AD_CONFIG
        // is set.
        if (!isLocal && !AdConstant.USE_NET_AD_CONFIG) {
            return
        }
        try {
            // Gson returns null for empty input, and the elvis return then keeps the current
            // config. Malformed JSON throws a JsonParseException subclass, which is logged below
            // and has the same effect.
            val adConfig: AdConfig? = Gson().fromJson(json, AdConfigTypeToken().type)
            setAdConfig(adConfig ?: return)
        } catch (e: JsonParseException) {
            Logger.error("Ad config not parsed: ${e.message}")
        }
    }

    fun saveSpamData(placementId: Int, event: Int, impressionId: String?) {

    }

    fun clearSpamData(event: Int) {

    }

    fun saveAdShowT(placementType: Int, placementId: Int) {
        Logger.debug("Ad placementType: $placementType, placementId: $placementId")
    }

    fun saveConfigToFile(data: String) {
        // Off the main thread, the write runs synchronously on the caller's thread. On the main
        // thread, it moves to the io scheduler after 100 ms, and its Disposable is not kept.
        if (android.os.Looper.getMainLooper().thread == Thread.currentThread()) {
            // Defer the write so it does not run directly on the main thread
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    ServerDataStore.getInstance().writeFile(data, AD_CONFIG_FILE)
                }
        } else {
            ServerDataStore.getInstance().writeFile(data, AD_CONFIG_FILE)
        }
    }

    /**
     * Setting true takes effect at once and cancels a pending clear. Clearing waits one second, so
     * isShowingAd() still reports true just after an ad closes.
     */
    fun setShowingAd(toIsShowing: Boolean) {
        if (toIsShowing) {
            pendingClear?.dispose()
            this.isShowingAd.set(toIsShowing)
            Logger.error("Show to $toIsShowing")
        } else {
            // observeOn moves the reset onto the main thread. The Disposable is kept, so an ad
            // shown 500 ms after the last one closed cancels the reset and the flag stays true
            // throughout.
            pendingClear = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.isShowingAd.set(toIsShowing)
                    Logger.error("Show to $toIsShowing")
                }
        }
    }
}
