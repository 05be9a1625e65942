/*
 * Keeps ad reports in two synchronized lists under one lazily created instance: reports waiting to
 * be sent, and reports handed to an upload. removeFirst and removeAll move reports from the
 * waiting list to the uploading list. When the request ends, the caller clears the uploading list,
 * or on failure first copies it back to the head of the waiting list with addFirst or addFirstAll.
 */
package com.zalravo.app.report

import com.zalravo.app.bean.VpnModels.AdReport

import java.util.Collections
import java.util.LinkedList

class AdReportQueue private constructor() : IReporterQueue<AdReport> {

    /**
     * Waiting reports. enqueue appends at the tail, while addFirst and addFirstAll put retried
     * reports back at the head so they go out before newer ones.
     */
    private var eventList = Collections.synchronizedList(LinkedList<AdReport>())

    /**
     * A non-empty uploading list makes the scheduler skip its runs, so it must be cleared when
     * each request ends.
     */
    private var eventUploadingList = Collections.synchronizedList(LinkedList<AdReport>())

    companion object {
        val instance: AdReportQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdReportQueue() }
    }

    override fun size(): Int {
        return eventList.size
    }

    override fun enqueue(report: AdReport) {
        eventList.add(report)
    }

    override fun enqueueAll(reports: List<AdReport>) {
        eventList.addAll(reports)
    }

    override fun getFirst(): AdReport? {
        if (size() <= 0) {
            return null
        }
        return eventList[0]
    }

    /**
     * Returns a copy, and null instead of an empty list when nothing is waiting.
     */
    override fun getAll(): List<AdReport>? {
        if (size() <= 0) {
            return null
        }
        val tempList = mutableListOf<AdReport>()
        tempList.addAll(eventList)
        return tempList
    }

    /**
     * The head is moved rather than dropped, so a failed send can restore it via
     * getUploadingFirst.
     */
    override fun removeFirst() {
        if (size() <= 0) {
            return
        }
        val report = eventList.removeAt(0)
        eventUploadingList.add(report)
    }

    override fun removeAll() {
        if (size() <= 0) {
            return
        }
        // Items are copied into the uploading list before clearing, so every item is always in one
        // of the two lists. The list's own lock keeps an enqueue from landing between the two.
        synchronized(eventList) {
            eventUploadingList.addAll(eventList)
            eventList.clear()
        }
    }

    override fun addFirst(report: AdReport) {
        eventList.add(0, report)
    }

    override fun addFirstAll(reports: List<AdReport>) {
        eventList.addAll(0, reports)
    }

    override fun clear() {
        eventList.clear()
    }

    override fun clearUploading() {
        eventUploadingList.clear()
    }

    override fun uploadingSize(): Int {
        return eventUploadingList.size
    }

    override fun getUploadingFirst(): AdReport? {
        if (uploadingSize() <= 0) {
            return null
        }
        return eventUploadingList[0]
    }

    override fun getUploadingAll(): List<AdReport>? {
        if (uploadingSize() <= 0) {
            return null
        }
        val tempList = mutableListOf<AdReport>()
        tempList.addAll(eventUploadingList)
        return tempList
    }


}
