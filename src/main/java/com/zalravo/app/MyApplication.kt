/*
 * Collects an install referrer into VPNParameters and decides whether debug logging is switched
 * on. fetchInstallReferrer stamps a start time, asks InstallReferrerUtil for the installer, and
 * reuses a referrer VPNParameters already holds, passing false. Otherwise it queries Google Play
 * on an IO coroutine and stores the result, or null on failure, passing true. getDebugMode looks
 * for a marker file named clean.d, first in shared external storage and then in the app's own
 * external files directory, and enables Logger when it finds one.
 */
package com.zalravo.app

import android.Manifest
import android.app.Application
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import QFD.util.Logger
import com.zalravo.app.bean.VpnModels
import com.zalravo.app.modelutil.VPNParameters
import com.zalravo.app.receiver.InstallReferrerUtil
import com.zalravo.app.utils.PermissionUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MyApplicationKt {
    fun fetchInstallReferrer(application: Application) {
        VPNParameters.instance.buildInstallReferrer(System.currentTimeMillis())
        InstallReferrerUtil.instance.fetchInstaller(application)
        val installReferrer = VPNParameters.instance.installReferrer
        if (null != installReferrer) {
            Logger.debug("FetchInstallReferrer: Has Local InstallReferrerClient")
            // A referrer already held locally is passed back with false, while the two Google Play
            // outcomes below pass true.
            VPNParameters.instance.buildInstallReferrer(installReferrer, false)
        } else {
            // Success is posted back to the Main dispatcher before it is stored, but onFailed
            // stores null on whichever thread invokes it.
            GlobalScope.launch (Dispatchers.IO) {
                // elapsedRealtime is monotonic, so the logged durations are unaffected by
                // wall-clock changes.
                val startT =  SystemClock.elapsedRealtime()
                Logger.debug("Start FetchGooglePlay, StartT: $startT")
                InstallReferrerUtil.instance.fetchGooglePlay(application,
                    object : InstallReferrerUtil.FetchCallback {
                        override fun onSuccess(installReferrer: VpnModels.InstallReferrer) {
                            GlobalScope.launch(Dispatchers.Main) {
                                Logger.debug("End FetchGooglePlay End: ${SystemClock.elapsedRealtime() - startT}, Referrer: $installReferrer")
                                VPNParameters.instance.buildInstallReferrer(installReferrer, true)
                            }
                        }

                        override fun onFailed(msg: String?) {
                            Logger.error("End FetchGooglePlay End: ${SystemClock.elapsedRealtime() - startT}, error: $msg")
                            VPNParameters.instance.buildInstallReferrer(null,true)
                        }
                    })
            }
        }
    }

    fun getDebugMode(application: Application): Boolean {
        var dMode = false
        // The shared storage root is checked only below Android 11 (R) and only when
        // WRITE_EXTERNAL_STORAGE is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && PermissionUtil.instance.checkPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val dir = Environment.getExternalStorageDirectory()
                if (dir != null && dir.canRead()) {
                    dMode = File(dir.path, "clean.d").exists()
                }
            }
        }
        // Second chance: the app-specific external directory, which can be null when storage is
        // unavailable.
        if (!dMode) {
            val dir = application.getExternalFilesDir(null)
            if (dir != null) {
                if (dir.canRead()) {
                    dMode = File(dir.path, "clean.d").exists()
                }
            }
        }
        // Uses android.util.Log directly because this runs before Logger.enable has had a chance
        // to be called.
        Log.e("LogUtils", "${Logger::class.java.name}, dMode, $dMode")
        if (dMode) {
            Logger.enable()
        }
        return dMode
    }
}
