/*
 * Starts old screens one at a time under Robolectric, even though the current app never opens
 * them, and checks where each one sends the user or what it shows. nextStarted reads navigation
 * from the application's queue of started activities, in the order the screens asked for them. The
 * splash test depends on the stored curVCode preference. With no value stored the splash opens the
 * guide, and with the current version code stored it opens main. The last guide page writes that
 * value itself. Two tests change process-wide state, the api.base.url property and AdManager's
 * cached native ad, and put it back before they end.
 */
package com.zalravo.app.ui;

import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.admob.AdManager;
import com.zalravo.app.ui.ad.AdmobNativeAdActivity;
import com.zalravo.app.ui.guide.GuideActivity;
import com.zalravo.app.ui.guide.GuideLastActivity;
import com.zalravo.app.ui.main.MainActivity;
import com.zalravo.app.ui.speed.SpeedTestActivity;
import com.zalravo.app.ui.splash.SplashActivity;

import core.app.common.util.AppInfoUtil;
import QFD.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Screens of older versions that nothing opens now, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * Polls for up to 3 seconds until the application records a started activity, then returns its
     * class name, or null if nothing starts in time. getNextStartedActivity removes the intent it
     * returns from the queue, so a second call would give the next one. The one-element array lets
     * the lambda keep the intent it consumed.
     */
    static String nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        runUntil(3_000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    @Test
    public void oldSplashOpensGuideOnceThenMain() throws Exception {
        // With no curVCode stored, as on a first run, the splash sends the user to the guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextStarted());

        // Storing the current version code marks the guide as seen for this version, so the second
        // splash goes straight to main.
        Prefs.putInt("curVCode", AppInfoUtil.getVersionCode());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void guidePagesStepForwardAndLastPageOpensMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Waits up to 200 ms for the next button to exist. Clicking it must move the pager from
        // page 0 to page 1.
        runUntil(200, () -> guide.findViewById(R.id.btn_guide_next) != null);
        guide.findViewById(R.id.btn_guide_next).performClick();
        assertEquals(1, guide.binding.viewPager.getCurrentItem());

        // The last guide page is its own activity. Its button opens main, stores the same curVCode
        // value that the splash test writes by hand, and finishes the page.
        GuideLastActivity last = Robolectric.buildActivity(GuideLastActivity.class).setup().get();
        last.findViewById(R.id.btn_guide_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals(AppInfoUtil.getVersionCode(), (int) Prefs.get("curVCode", 0));
        assertTrue(last.isFinishing());
    }

    @Test
    public void speedTestShowsTrafficRates() throws Exception {
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // Advances the main looper by two simulated seconds so that the screen's timed updates run
        // before the rate labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(speed.binding.tvUpload.getText().toString().endsWith("/s"));
        assertTrue(speed.binding.tvDownload.getText().toString().endsWith("/s"));
    }

    @Test
    public void speedTestDialogClosesWhenOffline() throws Exception {
        // Saves the configured API address and points the app at loopback port 1, where nothing is
        // expected to answer. The finally block either restores the old value or clears the
        // property if there was none, so later tests in the same JVM see the original setting.
        String base = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(SpeedTestActivity.class).setup();
            // The dialog shown at start must be visible at first and must close by itself within
            // 15 seconds once the request has failed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(runUntil(15_000, () -> !dialog.isShowing()));
        } finally {
            if (base == null) System.clearProperty("api.base.url"); else System.setProperty("api.base.url", base);
        }
    }

    @Test
    public void nativeAdScreenStopsWaitingForItsAdOnceClosed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmobNativeAdActivity.class)
                .putExtra("adId", "legacy-native").putExtra("source", "legacy");
        ActivityController<AdmobNativeAdActivity> screen = Robolectric.buildActivity(AdmobNativeAdActivity.class, intent).setup();
        // Keeps the headline view from before the screen is destroyed, so the test can check later
        // that the late ad never fills it.
        TextView headline = screen.get().findViewById(R.id.primary);
        // Closing preloads the same id, so its ad turns up after the screen has gone.
        screen.pause().stop().destroy();
        // The ad for this id arrives after the screen is gone. The extra 1.5 second wait gives
        // anything still tied to the closed screen time to write into the headline, which must
        // stay empty.
        assertTrue(runUntil(3_000, () -> AdManager.getInstance().getNativeAd("legacy-native") != null));
        runUntil(1_500, () -> false);
        assertEquals("", headline.getText().toString());
        // Drops the cached ad so it does not carry over to later tests that share the AdManager
        // singleton.
        AdManager.getInstance().destroyAd("legacy-native");
    }
}
