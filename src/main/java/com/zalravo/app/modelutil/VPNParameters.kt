/*
 * Gathers device, app and install-source values for stats requests from the application singleton,
 * Prefs and system services, and turns them into JSON with Gson. Install-source data lives in one
 * in-memory object in the companion. The buildInstallReferrer overloads fill it step by step:
 * opener, installer and install times, click and begin times from a source, and open time.
 * buildUserInfo stamps that object and attaches it. A persisted copy is written only when a source
 * is saved with saveToLocal, and the installReferrer property reads it back from Prefs. Callers
 * reach everything through the lazily built instance.
 */
package com.zalravo.app.modelutil

import app.config.AppConfig
import core.app.common.util.AppInfoUtil
import QFD.util.Prefs

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.zalravo.app.MyApplication
import com.zalravo.app.bean.VpnModels
import com.google.gson.Gson

import java.security.SecureRandom
import java.util.UUID

class VPNParameters private constructor() {
    /**
     * Fixed at false, so operatorCode always queries the SIM and uuid tries the real android id
     * first.
     */
    private val DEBUG = false
    private val TEST_OPERATOR = ""

    /**
     * 获取本地保存的安装来源，未保存过时返回 null
     */
    val installReferrer: VpnModels.InstallReferrer?
        get() {
            // The flag is set only by saveInstallReferrer, so before the first save this returns
            // null even when the companion's object already holds data.
            val initialized =
                Prefs.get(AppConfig.INSTALL_REF_KEY, false)
            if (!initialized) {
                return null
            }
            var referrer = Prefs.get(AppConfig.INSTALL_REF_REF_KEY, "")
            if (referrer == null) {
                referrer = ""
            }
            // Each timestamp falls back to 0, which is also what saveInstallReferrer writes for a
            // null source.
            val clickTs = Prefs.get(AppConfig.INSTALL_REF_TS_KEY, 0L)
            val clickServerTs =
                Prefs.get(AppConfig.INSTALL_REF_STS_KEY, 0L)
            val beginTs =
                Prefs.get(AppConfig.INSTALL_REF_INS_BTS_KEY, 0L)
            val beginServerTs =
                Prefs.get(AppConfig.INSTALL_REF_INS_BSTS_KEY, 0L)
            // A new object on each read, separate from the companion's shared one; changing it
            // alters neither Prefs nor the shared object.
            val installReferrer = VpnModels.InstallReferrer()
            installReferrer.referrer = referrer
            installReferrer.clickTs = clickTs
            installReferrer.clickServerTs = clickServerTs
            installReferrer.installBeginTs = beginTs
            installReferrer.installBeginServerTs = beginServerTs
            return installReferrer
        }
    /**
     * Each read yields a different random UUID, so read it once and keep it when several events
     * must share one id.
     */
    val impressionId: String
        get() = UUID.randomUUID().toString()
    val operatorCode: String
        get() = if (DEBUG && !TextUtils.isEmpty(TEST_OPERATOR)) {
                TEST_OPERATOR
            } else {
                val telephonyManager =
                    MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simOperator = telephonyManager.simOperator
                if (simOperator == null) {
                    ""
                } else {
                    simOperator
                }
            }
    val packageName: String
        get() = MyApplication.getInstance().getPackageName()

    /**
     * 获取本地保存的 referrer，没有或为 UNKNOWN 时返回空字符串
     */
    val referrer: String
        get() {
            val referrer =
                Prefs.get("Referrer", "")
            // The match ignores case, so "Unknown" or "unknown" also give an empty string.
            return if (referrer == null || referrer.equals(
                    "UNKNOWN",
                    ignoreCase = true
                )
            ) {
                ""
            } else referrer
        }
    val uuid: String?
        get() {
            if (DEBUG) {
                return randomAndroidId
            }
            val androidId: String? = realAndroidId
            // A null or empty real id falls back to a random one that is not stored, so each such
            // read can differ and may be null.
            return if (TextUtils.isEmpty(androidId)) randomAndroidId else androidId
        }
    val versionCode: Int
        get() = AppInfoUtil.getVersionCode()

    /**
     * 构建（opener）到应用打开方的跳转来源
     *
     */
    fun buildInstallReferrer(opener: String) {
        // Writes to the companion's shared object only, not to Prefs.
        VPNParameters.installReferrer.opener = opener
    }

    /**
     * 构建安卓_installer, firstInstallTime, lastUpdateTime
     */
    fun buildInstallReferrer(installer: String?, firstInstallTime: Long, lastUpdateTime: Long) {
        val referrer = VPNParameters.installReferrer
        referrer.installer = installer
        referrer.firstInstallTime = firstInstallTime
        referrer.lastUpdateTime = lastUpdateTime
    }

    fun buildInstallReferrer(source: VpnModels.InstallReferrer?, saveToLocal: Boolean) {
        val installReferrer = VPNParameters.installReferrer
        // A null source sets the referrer to null and all four timestamps to 0, and leaves opener,
        // installer, install times and openTs unchanged.
        installReferrer.referrer = if (source == null) null else source.referrer
        installReferrer.clickTs = if (source == null) 0L else source.clickTs
        installReferrer.clickServerTs = if (source == null) 0L else source.clickServerTs
        installReferrer.installBeginTs = if (source == null) 0L else source.installBeginTs
        installReferrer.installBeginServerTs =
            if (source == null) 0L else source.installBeginServerTs
        // Saving also sets the flag that lets the installReferrer getter return an object instead
        // of null.
        if (saveToLocal) {
            saveInstallReferrer(source)
        }
    }

    /**
     * 记录应用打开时间（openTs）
     *
     */
    fun buildInstallReferrer(openTs: Long) {
        VPNParameters.installReferrer.openTs = openTs
    }

    private fun saveInstallReferrer(installReferrer: VpnModels.InstallReferrer?) {
        // The flag is set even for a null source, so the getter then returns an empty referrer
        // with zero times rather than null.
        Prefs.put(AppConfig.INSTALL_REF_KEY, true)
        Prefs.put(
            AppConfig.INSTALL_REF_REF_KEY,
            if (installReferrer == null || installReferrer.referrer == null) "" else installReferrer.referrer
        )
        Prefs.put(
            AppConfig.INSTALL_REF_TS_KEY,
            if (installReferrer == null) 0L else installReferrer.clickTs
        )
        Prefs.put(
            AppConfig.INSTALL_REF_STS_KEY,
            if (installReferrer == null) 0L else installReferrer.clickServerTs
        )
        Prefs.put(
            AppConfig.INSTALL_REF_INS_BTS_KEY,
            if (installReferrer == null) 0L else installReferrer.installBeginTs
        )
        Prefs.put(
            AppConfig.INSTALL_REF_INS_BSTS_KEY,
            if (installReferrer == null) 0L else installReferrer.installBeginServerTs
        )
    }

    private val gaId: String
        private get() {
            // Same rule as referrer: a missing value, or "UNKNOWN" in any case, gives an empty
            // string.
            val gaId = Prefs.get("AD_ID", "")
            return if (gaId == null || gaId.equals(
                    "UNKNOWN",
                    ignoreCase = true
                )
            ) {
                ""
            } else gaId
        }

    /**
     * 设备与安装来源信息；withReferrer 为 true 时附带安装来源并记下发送时间
     */
    fun buildUserInfo(withReferrer: Boolean): VpnModels.UserInfo {
        val userInfo = VpnModels.UserInfo()
        userInfo.model = Build.MODEL
        userInfo.manufacture = Build.MANUFACTURER
        userInfo.apiLevel = Build.VERSION.SDK_INT
        userInfo.referrer = referrer
        userInfo.gaid = gaId
        if (withReferrer) {
            // Overwritten on every call with withReferrer true, so it holds the time of the latest
            // build.
            VPNParameters.installReferrer.sendTs = System.currentTimeMillis()
            userInfo.installReferrer = VPNParameters.installReferrer
        }
        return userInfo
    }

    /**
     * The JSON text posted to the stats server: one report, a list of reports, or a UserInfo.
     * Only the plain form is made; every caller passes encrypt false.
     */
    fun buildBody(data: Any): String = Gson().toJson(data)

    fun buildBody(userInfo: VpnModels.UserInfo, encrypt: Boolean): String = buildBody(userInfo)

    /**
     * 读取系统的 android_id，失败时返回 null
     */
    private val realAndroidId: String?
        get() {
            val contentResolver = MyApplication.getInstance().getContentResolver()
            var androidId: String? = null
            try {
                // Any exception leaves null, and uuid then falls back to a random id.
                androidId = Settings.System.getString(
                    contentResolver, Settings.System.ANDROID_ID
                )
            } catch (ignore: Exception) {
            }
            return androidId
        }

    /**
     * 随机生成十六进制 ID，最多重试若干次以避开能被解析为数字的值；出错时返回 null
     */
    private val randomAndroidId: String?
        get() {
            // Long.toHexString gives lowercase hex without leading zeros, 1 to 16 characters; for
            // example 255 becomes "ff" and -1 becomes "ffffffffffffffff".
            var androidId: String?
            var notNumeric = false
            try {
                val rand = SecureRandom()
                var i = RANDOM_ID_RETRIES
                androidId = java.lang.Long.toHexString(rand.nextLong())
                // Regenerates while the value parses as a float, at most RANDOM_ID_RETRIES times.
                // For example "12345678", "1e5" or "123d" parse and are replaced, while "a1b2"
                // does not and ends the loop. The value from the last retry is returned unchecked.
                while (i > 0 && !notNumeric) {
                    i--
                    try {
                        java.lang.Float.parseFloat(androidId)
                        androidId = java.lang.Long.toHexString(rand.nextLong())
                    } catch (ee: NumberFormatException) {
                        notNumeric = true
                    }
                }
            } catch (ignore: Exception) {
                // An exception from SecureRandom or the conversion makes the result null, and uuid
                // returns that null.
                androidId = null
            }
            return androidId
        }

    companion object {
        /**
         * Retry count for the random ID.
         */
        private const val RANDOM_ID_RETRIES = 10
        /**
         * Built once, on first access, under a lock; the private constructor makes this the only
         * way to get an instance.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VPNParameters() }
        /**
         * Kept in the companion, so one object holds install-source state for the whole process.
         * The buildInstallReferrer overloads and buildUserInfo read and write it, while the
         * instance property of the same name reads from Prefs instead.
         */
        private var installReferrer = VpnModels.InstallReferrer()
    }
}
