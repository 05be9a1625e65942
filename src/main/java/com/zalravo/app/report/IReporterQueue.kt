/*
 * Defines a two-stage queue: items waiting for upload and items sent but not yet confirmed, with
 * insertion at the head for retries.
 */
package com.zalravo.app.report

interface IReporterQueue<T> {

    fun size(): Int

    fun enqueue(report: T)

    fun enqueueAll(reports: List<T>)

    fun getFirst(): T?

    fun getAll(): List<T>?

    fun removeFirst()

    fun removeAll()

    fun addFirst(report: T)

    fun addFirstAll(reports: List<T>)

    fun clear()

    fun clearUploading()

    fun uploadingSize(): Int

    fun getUploadingFirst(): T?

    fun getUploadingAll(): List<T>?

}
