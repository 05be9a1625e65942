/*
 * Robolectric tests that drive the app from launch through the splash, the main screen, connecting
 * and disconnecting the VPN, and the result screens that follow. A local ApiServer is started once
 * for the class, and its address is put in the api.base.url property before any test runs. Tests
 * move the app with StartApp's helpers and wait on the main screen's status text with runUntil.
 * Its boolean result is asserted, so a state not reached within its budget fails the test. The
 * connect and disconnect helpers are shared, and disconnect assumes the screen has already reached
 * the connected state, by connect or by auto-connect.
 */
package com.zalravo.app.ui.main;

import static com.zalravo.app.StartApp.clickOnMain;
import static com.zalravo.app.StartApp.follow;
import static com.zalravo.app.StartApp.installProviders;
import static com.zalravo.app.StartApp.launchIntent;
import static com.zalravo.app.StartApp.launchToMain;
import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.StartApp;
import com.zalravo.app.modelutil.VPNParameters;
import com.zalravo.app.ui.ad.AdmobAdResultActivity;
import com.zalravo.app.ui.ad.splash.SplashActivity;

import app.config.AppConfig;
import QFD.util.Logger;
import QFD.util.Prefs;

import app.proxy.ping.ProxyPingManager;
import net.rallaro.sdk.ProxySdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before any test builds an activity, so code that reads api.base.url
        // finds the local server's address.
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    private static String text(int id) {
        // Resolves the string resource through the Robolectric application, so assertions compare
        // against the same text the app loads.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static boolean showsStatus(MainActivity main, int id) {
        // An exact match against the resource text: a status with extra characters, or any other
        // string, counts as not shown.
        return main.binding.tvStatusInfo.getText().toString().equals(text(id));
    }

    /**
     * The proxy SDK fetches its server list and token when the app starts, which under Robolectric
     * is before the manifest's provider exists, and only in the run's first test (the list manager
     * lives on, each test's store starts empty); fetch them again as its schedule would.
     */
    private static void awaitServerList() {
        // Runs one fetch on the test thread instead of waiting for the schedule, so the nodes are
        // there when the check below reads them.
        ProxyPingManager.getInstance().run();
        assertNotNull(ProxySdk.getInstance().getNodes());
    }

    /** Taps the big button, grants the VPN permission and waits for the connected screen. */
    private static void connect(MainActivity main) throws Exception {
        awaitServerList();
        Intent consent = new Intent("android.net.vpn.PREPARE");
        // Makes VpnService.prepare return this intent, so the tap below asks for consent instead
        // of connecting straight away.
        ShadowVpnService.setPrepareResult(consent);
        clickOnMain(main.binding.ivStatusGo);
        // Cleared right after the tap, so that prepare calls made after the consent see the
        // permission as already granted.
        ShadowVpnService.setPrepareResult(null);
        // Answers the consent request as the system dialog would when the user approves it.
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        // Connecting must show within 2_000, and connected within 20_000 after that.
        assertTrue(runUntil(2_000, () -> showsStatus(main, R.string.status_connect_ing)));
        assertTrue(runUntil(20_000, () -> showsStatus(main, R.string.status_connect_ed)));
    }

    private static void disconnect(MainActivity main) throws Exception {
        clickOnMain(main.binding.ivStatusGo);
        // getLatestDialog gives the most recently shown dialog, so this relies on the tap, made
        // while connected, having opened the disconnect confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_disconnect_ok).performClick();
    }

    @Test
    public void startsFromLauncherIntoMain() throws Exception {
        MainActivity main = launchToMain();
        assertTrue(showsStatus(main, R.string.status_connect_not));
    }

    @Test
    public void splashRecordsTheAppThatOpenedIt() throws Exception {
        // Called before the splash is built by hand, because under Robolectric the manifest's
        // providers are not there at start.
        installProviders();
        // The referrer is the opening app's android-app URI, and the check below expects it stored
        // verbatim as the opener in the user info.
        Intent launch = launchIntent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://org.example.opener"));
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals("android-app://org.example.opener",
                VPNParameters.Companion.getInstance().buildUserInfo(true).installReferrer.opener);
    }

    @Test
    public void backInForegroundShowsSplashWithItsAdThenMain() throws Exception {
        installProviders();
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup();
        // Waits up to 60_000 for the splash to hand over to MainActivity; StartApp.followed then
        // holds that screen's controller.
        follow(MainActivity.class, 60_000);
        ActivityController<? extends Activity> mainScreen = StartApp.followed;
        // The system stops the finished splash, then the main screen as the app goes to the background.
        first.pause().stop().destroy();
        mainScreen.pause().stop();
        // The condition is never true, so this only lets the looper run the full 1_000 while the
        // app is in the background.
        runUntil(1_000, () -> false);
        // Coming back to the foreground is what must bring up the splash again.
        mainScreen.restart().resume();
        SplashActivity splash = follow(SplashActivity.class, 2_000);
        // The returning splash must carry this extra, set to true.
        assertTrue(splash.getIntent().getBooleanExtra(AppConfig.HAS_PER_PAGE_KEY, false));
        follow(MainActivity.class, 60_000);
        // The ad's close, not the splash's time-out at 100%, moved it on.
        assertTrue(splash.binding.progressSplash.getProgress() < 50);
    }

    @Test
    public void connectCountsDownAndShowsResultThenDisconnectShowsReport() throws Exception {
        MainActivity main = launchToMain();
        connect(main);
        // The result screen opened after connecting names VPN_START as its source; the one opened
        // after disconnecting names VPN_OFF.
        AdmobAdResultActivity result = follow(AdmobAdResultActivity.class, 40_000);
        assertEquals("VPN_START", result.getIntent().getStringExtra("source"));
        assertEquals(View.VISIBLE, main.binding.layoutTime.getVisibility());
        String before = main.binding.tvTime.getText().toString();
        // The timer text must change within 3_000, which shows it is counting and not just
        // visible.
        assertTrue(runUntil(3_000, () -> !main.binding.tvTime.getText().toString().equals(before)));

        disconnect(main);
        AdmobAdResultActivity report = follow(AdmobAdResultActivity.class, 40_000);
        assertEquals("VPN_OFF", report.getIntent().getStringExtra("source"));
        assertTrue(runUntil(2_000, () -> showsStatus(main, R.string.status_connect_not)));
    }

    @Test
    public void autoConnectSettingConnectsByItself() throws Exception {
        // Stored before the launch so MainActivity finds the auto-connect setting when it starts.
        Prefs.put(AppConfig.CONNECTION_START_KEY, AppConfig.STATUS_OPEN_ALT);
        // The VPN permission was granted before; Robolectric's default asks for it again.
        ShadowVpnService.setPrepareResult(null);
        // Done before launchToMain because here the connection starts on its own and connect() is
        // never called.
        awaitServerList();
        MainActivity main = launchToMain();
        assertTrue(runUntil(20_000, () -> showsStatus(main, R.string.status_connect_ed)));
        disconnect(main);
        assertTrue(runUntil(5_000, () -> showsStatus(main, R.string.status_connect_not)));
    }

    @Test
    public void regionGateShowsDialogWhenRegionNotServed() throws Exception {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Sets the SIM operator the region gate reads; for this code the test expects the gate
        // dialog instead of normal service.
        shadowOf(tm).setSimOperator("46001");
        launchToMain();
        // The gate's dialog is the latest one shown, and its message must be exactly the
        // china_disable text.
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_test_msg);
        assertEquals(text(R.string.china_disable), msg.getText().toString());
    }

    @Test
    public void longPressOnSplashTurnsDebugLoggingOn() throws Exception {
        installProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops logs from earlier steps, so only what happens after the splash is built is
        // checked.
        ShadowLog.clear();
        // Idles 500 first, so any logging the app would do without the long press shows up before
        // the check.
        runUntil(500, () -> false);
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).isEmpty());
        splash.binding.rlPress.performLongClick();
        // The long press must make logs appear under Logger.TAG within 5_000.
        assertTrue(runUntil(5_000, () -> !ShadowLog.getLogsForTag(Logger.TAG).isEmpty()));
    }
}
