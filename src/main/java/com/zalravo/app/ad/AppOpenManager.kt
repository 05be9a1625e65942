/*
 * Tracks live activities and the one in front, and when the whole app returns to the foreground,
 * sends the user to SplashActivity for an app-start ad. init registers the singleton both for
 * per-activity callbacks and with ProcessLifecycleOwner. The callbacks keep mActivities and
 * currentActivity up to date, and onStart reads currentActivity to decide what to do. If that
 * activity is the splash itself, its referrer goes to VPNParameters instead. Ad activities in
 * notShowAdList are skipped, as is the case with no app-start ad config. appExit finishes every
 * recorded activity.
 */
package com.zalravo.app.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfig
import QFD.util.Logger
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.manager.AdConfigManager
import com.zalravo.app.modelutil.VPNParameters
import com.zalravo.app.ui.ad.splash.SplashActivity
import com.zalravo.app.ui.admob.FullAdmobNativeAdActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinWebViewActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import java.util.Collections
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

class AppOpenManager private constructor() : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    companion object {
        /**
         * Lives in the companion, so it is shared process-wide and holds each created activity
         * until onActivityDestroyed removes it.
         */
        private val mActivities: MutableList<Activity> = Collections.synchronizedList(LinkedList<Activity>())
        val instance: AppOpenManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppOpenManager()
        }
    }

    /**
     * Full-screen ad activity class names; when one of these is in front as the app comes back,
     * onStart launches no splash.
     */
    private var notShowAdList: MutableList<String> = Collections.synchronizedList(
        LinkedList<String>()
    )

    init {
        notShowAdList.add(FullAdmobNativeAdActivity::class.java.name)
        notShowAdList.add(AdActivity::class.java.name)
        notShowAdList.add(AudienceNetworkActivity::class.java.name)
        notShowAdList.add(AppLovinFullscreenActivity::class.java.name)
        notShowAdList.add(AppLovinWebViewActivity::class.java.name)
    }

    var currentActivity: Activity? = null
        private set

    /**
     * Below API 22 it falls back to the EXTRA_REFERRER Uri extra, then to the EXTRA_REFERRER_NAME
     * string. Exceptions are only logged, and the result is an empty string rather than null.
     */
    private fun getActivityReferrer(activity: Activity): String {
        var referrer: String? = null
        try {
            referrer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                activity.referrer?.toString()
            } else {
                val intent: Intent = activity.intent
                val referrerUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
                (referrerUri?.toString()
                    ?: intent.getStringExtra(Intent.EXTRA_REFERRER_NAME))
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        Logger.debug("GetActivityReferrer: $referrer")
        return referrer ?: ""
    }

    /**
     * finish() only schedules destruction, so the later destroy callbacks call remove on a list
     * that clear() has already emptied.
     */
    fun appExit() {
        for (activity in mActivities) {
            activity.finish()
        }
        mActivities.clear()
    }

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActivities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Set on start as well as on resume, so it already names the starting activity before that
        // activity resumes.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Logger.debug("onActivityResumed: ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.debug("onActivityDestroyed: ${activity.javaClass.name}")
        mActivities.remove(activity)
        // The current activity is cleared only when its class name matches the destroyed one's.
        if (currentActivity == null || currentActivity!!.javaClass.name != activity.javaClass.name) {
            return
        }
        // Because the match is by class name, destroying an older instance of the same class also
        // clears the reference while a newer instance is still in front.
        currentActivity = null
    }

    /**
     * Driven by ProcessLifecycleOwner, so it fires when the app as a whole enters the foreground,
     * not on every activity start; spam data is requested before any early return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        AdConfigManager.instance.getSpamData()
        if (currentActivity == null) return
        // When the splash is already in front, its referrer is recorded instead of launching
        // another splash.
        if (currentActivity is SplashActivity) {
            val referrer: String = getActivityReferrer(currentActivity!!)
            VPNParameters.instance.buildInstallReferrer(referrer)
            return
        }
        if (notShowAdList.contains(currentActivity!!.javaClass.name)) {
            Logger.debug("showing, not splash")
            return
        }
        // Without a config for the app-start placement, no splash is launched.
        if (AdConfigManager.instance.getAdConfig(AdConstant.PLACEMENT_APP_START) == null) {
            return
        }
        if (currentActivity == null) return
        // The splash is started from the current activity, so it stacks on top of it and the
        // intent carries HAS_PER_PAGE_KEY = true.
        val intent = Intent(currentActivity, SplashActivity::class.java)
        intent.putExtra(AppConfig.HAS_PER_PAGE_KEY, true)
        currentActivity?.startActivity(intent)
    }
}
