/*
 * Collects install attribution data. fetchGooglePlay asks the Play install referrer service and
 * reports through a callback. fetchInstaller passes the installer package and the install and
 * update times to VPNParameters. setReferrer stores a referrer in Prefs only if none is stored
 * yet. The mCompleted flag is shared through the single lazy instance and is never reset, so
 * onFailed fires only while no result has been delivered on that instance.
 */
package com.zalravo.app.receiver

import QFD.util.Logger
import QFD.util.Prefs
import android.content.Context
import android.text.TextUtils
import com.zalravo.app.bean.VpnModels
import com.zalravo.app.modelutil.VPNParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.concurrent.atomic.AtomicBoolean

class InstallReferrerUtil {

    /**
     * Set to true just before onSuccess or onFailed runs; failure paths check it first, so a
     * failure is never reported after a result.
     */
    private val mCompleted = AtomicBoolean(false)

    companion object {
        // Synchronized lazy init gives one shared instance, and with it one shared mCompleted
        // flag.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InstallReferrerUtil() }
    }

    interface FetchCallback {
        fun onSuccess(installReferrer: VpnModels.InstallReferrer)
        fun onFailed(msg: String?)
    }

    fun fetchGooglePlay(context: Context, callback: FetchCallback?) {
        try {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    Logger.debug("InstallReferrerUtil, onInstallReferrerSetupFinished: $responseCode")
                    // Holds a readable label for the setup result, or the exception message if
                    // reading the referrer throws. Unknown codes give null, which still goes to
                    // onFailed.
                    val response: String? = when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                if (referrerClient.isReady) {
                                    val referrer = VpnModels.InstallReferrer()
                                    val response = referrerClient.installReferrer
                                    referrer.referrer = response.installReferrer
                                    referrer.clickTs = response.referrerClickTimestampSeconds
                                    referrer.clickServerTs = response.referrerClickTimestampServerSeconds
                                    referrer.installBeginTs = response.installBeginTimestampSeconds
                                    referrer.installBeginServerTs = response.installBeginTimestampServerSeconds
                                    // Set before onSuccess so the completion check after the when
                                    // sees it and does not also call onFailed.
                                    mCompleted.set(true)
                                    callback?.onSuccess(referrer)
                                    "OK"
                                } else {
                                    "NOT_READY"
                                }
                            } catch (e: Exception) {
                                val msg = e.message
                                Logger.error("onInstallReferrerSetupFinished error: $msg")
                                msg
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            "FEATURE_NOT_SUPPORTED"
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            "SERVICE_UNAVAILABLE"
                        }
                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                            "DEVELOPER_ERROR"
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                            "SERVICE_DISCONNECTED"
                        }
                        else -> null
                    }
                    Logger.debug("InstallReferrerUtil, response: $response")
                    // The connection is closed for every response code, after the referrer fields
                    // have been copied out.
                    referrerClient.endConnection()
                    if (!mCompleted.get()) {
                        mCompleted.set(true)
                        callback?.onFailed(response)
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            // Handles exceptions thrown while building the client or starting the connection,
            // reporting them once as a failure.
            if (!mCompleted.get()) {
                mCompleted.set(true)
                callback?.onFailed(e.message)
            }
        }
    }

    fun fetchInstaller(context: Context) {
        val packageName = context.packageName
        val installer = context.packageManager.getInstallerPackageName(packageName)
        Logger.debug("FetchInstaller installer: $installer")
        // Both times stay 0 if the package info lookup throws, so buildInstallReferrer still gets
        // the installer with zeroed times.
        var firstInstallTime: Long = 0
        var lastUpdateTime: Long = 0
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            firstInstallTime = packageInfo.firstInstallTime
            lastUpdateTime = packageInfo.lastUpdateTime
        } catch (e: Exception) {
            // IGNORED
        }
        VPNParameters.instance.buildInstallReferrer(installer, firstInstallTime, lastUpdateTime)
    }

    fun setReferrer(referrer: String) {
        // The first non-empty value wins and is never overwritten. Storing an empty argument
        // leaves the entry empty, so a later call can still set it.
        if (!TextUtils.isEmpty(Prefs.get("Referrer", ""))) {
            return
        }
        Prefs.put("Referrer", referrer)
    }
}
