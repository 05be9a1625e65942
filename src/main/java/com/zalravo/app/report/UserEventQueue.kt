/*
 * Keeps user event reports in two synchronized linked lists. enqueue appends pending reports, and
 * removeFirst or removeAll move them, oldest first, onto the uploading list. Readers get ArrayList
 * snapshots or the head item, with null instead of an empty result, and clearUploading empties
 * only the uploading list. addFirst and addFirstAll put reports back at the front, ahead of newer
 * pending ones. One shared instance comes from the lazy companion.
 */
package com.zalravo.app.report

import com.zalravo.app.bean.VpnModels.EventReport

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

import kotlin.LazyThreadSafetyMode

class UserEventQueue private constructor() : IReporterQueue<EventReport> {
    private var eventList: MutableList<EventReport> =
        Collections.synchronizedList(LinkedList<EventReport>())
    private var eventUploadingList: MutableList<EventReport> =
        Collections.synchronizedList(LinkedList<EventReport>())

    /**
     * Returns a copy, so later enqueues or clears do not change what the caller holds.
     */
    override fun getAll(): List<EventReport>? {
        val size = this.size()
        if (size <= 0) {
            return null
        }
        val tmp: MutableList<EventReport> = ArrayList()
        tmp.addAll(eventList)
        return tmp
    }

    override fun getFirst(): EventReport? {
        val size = this.size()
        if (size <= 0) {
            return null
        }
        // Reads the oldest pending report without removing it.
        return eventList[0]
    }

    override fun addFirst(report: EventReport) {
        eventList.add(0, report)
    }

    override fun addFirstAll(reports: List<EventReport>) {
        // Inserts the whole list at the front, keeping its internal order.
        eventList.addAll(0, reports)
    }

    override fun enqueue(report: EventReport) {
        eventList.add(report)
    }

    override fun size(): Int {
        return eventList.size
    }

    override fun clear() {
        eventList.clear()
    }

    override fun enqueueAll(reports: List<EventReport>) {
        eventList.addAll(reports)
    }

    /**
     * Moves every pending report to the uploading list, keeping their order. The list's own lock
     * keeps an enqueue from landing between the copy and the clear.
     */
    override fun removeAll() {
        val size = this.size()
        if (size <= 0) {
            return
        }
        synchronized(eventList) {
            eventUploadingList.addAll(eventList)
            eventList.clear()
        }
    }

    override fun removeFirst() {
        val size = this.size()
        if (size <= 0) {
            return
        }
        // Takes the oldest pending report and appends it to the end of the uploading list.
        val event = eventList.removeAt(0)
        eventUploadingList.add(event)
    }

    override fun getUploadingAll(): List<EventReport>? {
        val size = this.uploadingSize()
        if (size <= 0) {
            return null
        }
        // Same snapshot rule as getAll, applied to the uploading list.
        val tmp: MutableList<EventReport> = ArrayList()
        tmp.addAll(eventUploadingList)
        return tmp
    }

    override fun getUploadingFirst(): EventReport? {
        val size = this.uploadingSize()
        if (size <= 0) {
            return null
        }
        return eventUploadingList[0]
    }

    override fun uploadingSize(): Int {
        return eventUploadingList.size
    }

    override fun clearUploading() {
        // Pending reports in eventList are left untouched.
        eventUploadingList.clear()
    }

    companion object {
        val instance: UserEventQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserEventQueue() }
    }
}
