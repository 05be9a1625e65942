/*
 * Gives this ad network's setup a single init(context) entry point.
 */
package com.zalravo.app.ad.impl.mobpub

import android.content.Context

object MobpubSetting {
    fun init(context: Context) {
    }
}
