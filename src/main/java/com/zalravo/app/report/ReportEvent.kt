/*
 * Builds user-event and ad-event records stamped with uuid, package, version and operator fields
 * from VPNParameters, and hands them to the UserEventQueue and AdReportQueue singletons. Splash
 * timing runs in two steps: sendStartEventReport writes SPLASH_T_END, enqueues event 120 with
 * result 0, and schedules reportSplashEndEvent to run five seconds later. After each enqueue,
 * AdConfigManager is updated: user result 0 calls clearSpamData(3), and ad event 1 calls
 * saveSpamData.
 */
package com.zalravo.app.report



import android.os.SystemClock

import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.bean.VpnModels.AdReport
import com.zalravo.app.bean.VpnModels.EventReport
import com.zalravo.app.modelutil.VPNParameters

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import QFD.util.Prefs

class ReportEvent private constructor() {
    companion object {
        /**
         * Created once, on first access under a lock, so every caller shares one instance.
         */
        val instance: ReportEvent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReportEvent() }
    }

    // 5 秒后上报启动页耗时
    private fun timeoutSplashEndEvent() {
        // Fires once after 5000 ms, and the end report is then built on an io thread.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe { reportSplashEndEvent() }
    }

    // 广告事件上报
    fun enqueueAdReport(placementId: Int, event: Int, impressionId: String, source: String?) {
        // Stamps the event with elapsedRealtime, milliseconds since boot, which is positive and so
        // passes the other overload's timestamp check.
        enqueueAdReport(placementId, event, impressionId, SystemClock.elapsedRealtime(), source)
    }

    // 直接上报事件
    fun enqueueUserEvent(
        eventId: Int,
        message: String?,
        result: Int,
        takeup: Long,
        startT: Long
    ) {
        var takeup = takeup
        // Out-of-range durations become 0 and are still sent, e.g. 4000000 or -5 both give 0.
        if (takeup < 0 || takeup >= 3600000L) {
            takeup = 0
        }
        // Durations from 1200000 up to 3599999 ms are dropped, e.g. 2000000 returns here.
        if (takeup >= 1200000L) {
            return
        }
        val event = EventReport()
        event.uuid = VPNParameters.instance.uuid
        event.packageName = VPNParameters.instance.packageName
        event.versionCode = VPNParameters.instance.versionCode
        event.operatorCode = VPNParameters.instance.operatorCode
        // The timestamp is the caller's start time, not the time of enqueueing.
        event.timestamp = startT
        event.eventId = eventId
        event.result = result
        event.takeup = takeup
        event.message = message

        this.enqueueUserEvent(event)
    }

    // 上报启动页耗时
    fun reportSplashEndEvent() {
        val splashStart = Prefs.get("SPLASH_T", 0L)
        val splashEnd = Prefs.get("SPLASH_T_END", 0L)
        // If either key is still at its default of 0, nothing is reported.
        if (splashStart > 0 && splashEnd > 0) {
            val body = VPNParameters.instance.buildBody(VPNParameters.instance.buildUserInfo(false), false)
            // Result 1 marks the end report. Duration is end minus start, e.g. splashStart=1000,
            // splashEnd=3500 gives 2500 ms.
            ReportEvent.instance.enqueueUserEvent(120, body, 1,
                splashEnd - splashStart,  splashStart)
        }
    }

    fun sendStartEventReport() {
        val splashStart = Prefs.get("SPLASH_T", 0L)
        // Written before the 5 s timer so that reportSplashEndEvent finds a nonzero end value.
        Prefs.put("SPLASH_T_END", SystemClock.elapsedRealtime())
        val body = VPNParameters.instance.buildBody(VPNParameters.instance.buildUserInfo(true), false)
        ReportEvent.instance.enqueueUserEvent(120, body, 0, 0, splashStart)
        timeoutSplashEndEvent()
    }

    fun enqueueAdReport(placementId: Int, event: Int, impressionId: String, timestamp: Long, source: String?) {
        // A zero or negative timestamp drops the ad event without any report.
        if (timestamp <= 0) {
            return
        }
        val adEvent = AdReport()
        adEvent.uuid = VPNParameters.instance.uuid
        adEvent.packageName = VPNParameters.instance.packageName
        adEvent.versionCode = VPNParameters.instance.versionCode
        adEvent.operatorCode = VPNParameters.instance.operatorCode
        adEvent.placementId = placementId
        adEvent.impressionId = impressionId
        adEvent.event = event
        adEvent.source = source
        adEvent.timestamp = timestamp
        AdReportQueue.instance.enqueue(adEvent)

        if (event == 1) {
            AdConfigManager.instance.saveSpamData(placementId, event, impressionId)
        }
    }

    fun enqueueUserEvent(report: EventReport) {
        // Negative durations clamp to 0. A value of 3600000 ms or more, which the other overload
        // zeroes, is dropped here by the next check.
        if (report.takeup < 0) {
            report.takeup = 0
        }
        if (report.takeup >= 1200000L) {
            return
        }
        UserEventQueue.instance.enqueue(report)
        // Result 0, as sent by sendStartEventReport, also triggers clearSpamData(3).
        if (report.result == 0) {
            AdConfigManager.instance.clearSpamData(3)
        }
    }
}
