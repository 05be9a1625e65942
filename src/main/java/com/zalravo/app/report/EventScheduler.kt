/*
 * Runs two periodic upload loops on a two-thread scheduled pool: one drains UserEventQueue and one
 * drains AdReportQueue, each sending through the given ReportSwitchRequest. Each run returns early
 * while its queue's uploading list is non-empty. Otherwise it sends either the single waiting item
 * or the whole waiting batch, after moving it into the uploading list. The request callback clears
 * that list on success, or on failure puts its items back at the head of the queue so a later run
 * retries them. doTask starts the loops once, and finishTask shuts the pool down so a later doTask
 * can build a new one.
 */
package com.zalravo.app.report

import app.request.base.BaseRequest
import app.request.base.ReportSwitchRequest

import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.modelutil.VPNParameters

import android.text.TextUtils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import QFD.util.Logger

class EventScheduler private constructor() {

    companion object {
        /**
         * The first event run starts 200 ms after doTask. Each later run starts 1000 ms after the
         * previous one ends, because the loop uses a fixed delay rather than a fixed rate.
         */
        private const val REPORT_EVENT_DELAY_MILLISECONDS = 200
        private const val REPORT_EVENT_INTERVAL_MILLISECONDS = 1000

        /**
         * These ad timings are in seconds, not milliseconds: the first run comes after 10 s, then
         * 2 s pass between the end of one run and the start of the next.
         */
        private const val REPORT_AD_DELAY_SECOND = 10
        private const val REPORT_AD_INTERVAL_SECOND = 2

        val instance: EventScheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventScheduler() }

        /**
         * Gates every debug and error log in both runnables, and can be changed at runtime by any
         * caller.
         */
        var showLog = true

    }

    private var executorProService: ScheduledExecutorService? = null

    /**
     * True while the pool is running. doTask returns early when it is set, so repeated calls do
     * not create extra pools.
     */
    private val mTaskStatus = AtomicBoolean(false)

    fun doTask(repository: ReportSwitchRequest) {

        if (mTaskStatus.get()) {
            return
        }

        // Two threads let the event loop and the ad loop run at the same time instead of waiting
        // on each other.
        executorProService = Executors.newScheduledThreadPool(2)

        executorProService?.scheduleWithFixedDelay(EventRunnable(repository), REPORT_EVENT_DELAY_MILLISECONDS.toLong(), REPORT_EVENT_INTERVAL_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)

        executorProService?.scheduleWithFixedDelay(AdReportRunnable(repository), REPORT_AD_DELAY_SECOND.toLong(), REPORT_AD_INTERVAL_SECOND.toLong(), TimeUnit.SECONDS)

        mTaskStatus.set(true)

    }

    fun finishTask() {

        if (!mTaskStatus.get()) {
            return
        }

        if (executorProService == null) {
            return
        }

        // Shutting down cancels the periodic runs after any current run ends. Resetting the flag
        // lets a later doTask create a new pool, since a shut-down executor accepts no new tasks.
        if (!executorProService!!.isShutdown) {
            executorProService!!.shutdown()
            mTaskStatus.set(false)
        }

    }

    inner class EventRunnable(private val repository: ReportSwitchRequest) : Runnable {

        override fun run() {

            // 正在上传，跳过
            if (UserEventQueue.instance.uploadingSize() > 0) {
                return
            }

            // 队列中没有消息则退出
            val size = UserEventQueue.instance.size()
            if (size <= 0) {
                return
            }

            // A single event is sent with reportUser and a batch with reportUsers.
            if (size == 1) {
                val report = UserEventQueue.instance.getFirst()
                if (report == null) {
                    return
                }
                val builder = VPNParameters.instance.buildBody(report)
                // Parking the report in the uploading list blocks later runs until one of the
                // callbacks clears it.
                UserEventQueue.instance.removeFirst()
                repository.reportUser(builder, object : BaseRequest.RequestCallback {
                    override fun onDuplicate(msg: String?, progress: Int) {

                    }

                    // A non-empty response body is handed to AdConfigManager to parse and save. A
                    // null or empty body only clears the uploading list.
                    override fun onSuccess(ret: String?) {
                        UserEventQueue.instance.clearUploading()
                        if (ret == null) {
                            return
                        }
                        if (TextUtils.isEmpty(ret)) {
                            return
                        }
                        AdConfigManager.instance.parserAdConfig(ret, false, true)
                        AdConfigManager.instance.saveConfigToFile(ret)
                    }

                    override fun onFailed(ret: String?) {
                        // Failure reads the parked report and puts it back at the head of the
                        // queue before clearing. Clearing first would lose it, and putting it at
                        // the head means it is retried before newer events.
                        val r = UserEventQueue.instance.getUploadingFirst()
                        if (r == null) {
                            return
                        }
                        UserEventQueue.instance.addFirst(r)
                        UserEventQueue.instance.clearUploading()
                    }
                })
                return
            }

            // The batch is what removeAll moved, so a report queued meanwhile is not dropped.
            UserEventQueue.instance.removeAll()
            val list = UserEventQueue.instance.getUploadingAll()
            if (list == null || list.isEmpty()) {
                return
            }
            val builder = VPNParameters.instance.buildBody(list)
            repository.reportUsers(builder, object : BaseRequest.RequestCallback {
                override fun onDuplicate(msg: String?, progress: Int) {
                    if (showLog) Logger.debug("User Event OnLoading: $msg Progress: $progress")
                }

                override fun onSuccess(ret: String?) {
                    if (showLog) Logger.debug("User Event Upload success, ret: $ret")
                    UserEventQueue.instance.clearUploading()
                    if (ret == null) {
                        return
                    }
                    if (TextUtils.isEmpty(ret)) {
                        return
                    }
                    AdConfigManager.instance.parserAdConfig(ret, false, true)
                    AdConfigManager.instance.saveConfigToFile(ret)
                }

                override fun onFailed(ret: String?) {
                    if (showLog) Logger.error("User Event Upload failed, retry later.")
                    // Restores the whole batch at the head before clearing the uploading list, so
                    // a later run resends it together with anything queued meanwhile.
                    val r = UserEventQueue.instance.getUploadingAll()
                    if (r == null || r.isEmpty()) {
                        return
                    }
                    UserEventQueue.instance.addFirstAll(r)
                    UserEventQueue.instance.clearUploading()
                }
            })
        }

    }


    /**
     * Follows the same flow as EventRunnable but for AdReportQueue, using reportAd and reportAds.
     * The response body here is only logged, never parsed as configuration.
     */
    inner class AdReportRunnable(private val repository: ReportSwitchRequest) : Runnable {

        override fun run() {

            // 正在上传
            if (AdReportQueue.instance.uploadingSize() > 0) {
                return
            }

            val size = AdReportQueue.instance.size()
            if (size <= 0) {
                return
            }

            if (showLog) {
                Logger.debug("AdReport Need to upload, size: $size")
            }

            // A single report is sent with reportAd and a batch with reportAds.
            if (size == 1) {
                val report = AdReportQueue.instance.getFirst()
                if (report == null) {
                    if (showLog) {
                        Logger.debug("AdReport GetLast return null")
                    }
                    return
                }
                val builder = VPNParameters.instance.buildBody(report)
                AdReportQueue.instance.removeFirst()
                repository.reportAd(builder, object : BaseRequest.RequestCallback {
                    override fun onDuplicate(msg: String?, progress: Int) {
                        if (showLog) Logger.debug("AdReport OnLoading: $msg Progress: $progress")
                    }

                    override fun onSuccess(ret: String?) {
                        if (showLog) Logger.debug("AdReport Upload success, size 1, Ret: $ret")
                        AdReportQueue.instance.clearUploading()
                    }

                    override fun onFailed(ret: String?) {
                        if (showLog) Logger.error("AdReport Upload failed, size 1, retry later.")
                        val r = AdReportQueue.instance.getUploadingFirst()
                        if (r == null) {
                            return
                        }
                        AdReportQueue.instance.addFirst(r)
                        AdReportQueue.instance.clearUploading()
                    }
                })
                return
            }

            // The batch is what removeAll moved, so a report queued meanwhile is not dropped.
            AdReportQueue.instance.removeAll()
            val list = AdReportQueue.instance.getUploadingAll()
            if (list == null || list.isEmpty()) {
                return
            }
            val builder = VPNParameters.instance.buildBody(list)
            repository.reportAds(builder, object : BaseRequest.RequestCallback {
                override fun onDuplicate(msg: String?, progress: Int) {
                    if (showLog) Logger.debug("AdReport OnLoading: $msg Progress: $progress")
                }

                override fun onSuccess(ret: String?) {
                    if (showLog) Logger.debug("AdReport Upload success, ret: $ret")
                    AdReportQueue.instance.clearUploading()
                }

                override fun onFailed(ret: String?) {
                    if (showLog) Logger.error("AdReport Upload failed, retry later.")
                    val r = AdReportQueue.instance.getUploadingAll()
                    if (r == null || r.isEmpty()) {
                        return
                    }
                    // Example: waiting [a,b,c] is moved to uploading, and d is enqueued during the
                    // request, leaving waiting as [d]. On failure, addFirstAll gives waiting
                    // [a,b,c,d]. The next run sees an empty uploading list and a size of 4, so it
                    // sends all four together.
                    AdReportQueue.instance.addFirstAll(r)
                    AdReportQueue.instance.clearUploading()
                }

            })
        }
    }

}
