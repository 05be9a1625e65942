/*
 * Contract that each ad implementation fulfils, keyed by placement id: init takes a Context and an
 * optional load listener, isAvailable reports readiness, show runs in an Activity, and onDestroy
 * is called per placement.
 */
package com.zalravo.app.ad.manager

import android.app.Activity
import android.content.Context
import com.zalravo.app.ad.listener.AdLoadListener
import com.zalravo.app.ad.listener.AdShowListener

interface IAds {
    fun init(context: Context, placementId: Int, listener: AdLoadListener?)
    fun onDestroy(placementId: Int)
    fun isAvailable(placementId: Int) : Boolean
    fun show(activity: Activity, placementId: Int, listener: AdShowListener?)
}
