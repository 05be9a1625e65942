/*
 * Builds AdmobAdResultActivity directly with a placementId, a first-button label, and
 * page-specific extras, then checks the connected, added-time, network-test and session-report
 * pages. connect and disconnect reach the live connection state through MainActivity, EventBus and
 * the ProxySdk and ProxyStateHolder singletons. Tests that need a running tunnel call connect
 * first and disconnect before they end. Add-time cooldown carries over between pages through the
 * PreAddTimeT preference. apiUrl keeps the ApiServer address so the offline test can restore it.
 */
package com.zalravo.app.ui.ad;

import static com.zalravo.app.StartApp.installProviders;
import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.widget.TextView;

import com.evretor.ss.SSProxyMachine;
import com.zalravo.app.R;
import com.zalravo.app.ui.main.MainActivity;

import net.app.core.state.ProxyStateHolder;
import net.rallaro.sdk.ProxySdk;

import app.model.StatusBean;
import app.ui.dialog.LoadingDialog;
import app.proxy.ping.ProxyPingManager;
import QFD.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** The result pages that the main screen opens, built with the extras that MainViewModel gives them. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {
    /**
     * Set once per class, so a test that points the property elsewhere can put it back.
     */
    private static String apiUrl;

    @Before
    public void providers() throws Exception {
        installProviders();
    }

    @BeforeClass
    public static void startServer() {
        apiUrl = ApiServer.start().baseUrl();
        System.setProperty("api.base.url", apiUrl);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(int id) {
        return app().getString(id);
    }

    /**
     * placementId and btn1String are put after the copied extras, so they override any extra with
     * the same name.
     */
    static AdmobAdResultActivity page(int placementId, String btn1, Intent extras) {
        Intent intent = new Intent(app(), AdmobAdResultActivity.class).putExtras(extras)
                .putExtra("placementId", placementId).putExtra("btn1String", btn1);
        return Robolectric.buildActivity(AdmobAdResultActivity.class, intent).setup().get();
    }

    static TextView view(AdmobAdResultActivity page, int id) throws Exception {
        // Polls for up to 2 seconds for the view and returns null if it never appears.
        runUntil(2_000, () -> page.findViewById(id) != null);
        return page.findViewById(id);
    }

    /** Connects through the main screen to a region picked as the region screen hands it on. */
    static MainActivity connect() throws Exception {
        // Each test is a fresh device, but the list manager lives on from earlier tests: fetch again.
        ProxyPingManager.getInstance().run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posts, without any row click, a StatusBean that holds node 0 and names MainActivity by
        // class.
        StatusBean pick = new StatusBean();
        pick.setData(ProxySdk.getInstance().getNodes().get(0));
        pick.setClassName(MainActivity.class.getName());
        EventBus.getDefault().post(pick);
        // Main answers the pick by starting an activity for result. RESULT_OK lets it connect, and
        // the tunnel can take up to 20 seconds to report running.
        assertTrue(runUntil(5_000, () -> shadowOf(main).peekNextStartedActivityForResult() != null));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(runUntil(20_000, () -> ProxyStateHolder.getInstance().isRunning()));
        return main;
    }

    public static void disconnect() throws Exception {
        SSProxyMachine machine = ProxyStateHolder.getInstance().getMachine();
        // Stops only a machine whose state allows stopping, then waits until it no longer does.
        // With no machine or an idle one it does nothing, so any test can call it first.
        if (machine != null && machine.getState().canStop) {
            machine.stopVpn();
            runUntil(5_000, () -> !machine.getState().canStop);
        }
    }

    @Test
    public void connectedPageShowsIpCard() throws Exception {
        Intent extras = new Intent().putExtra("startIp", "203.0.113.7").putExtra("location", "US-New York")
                .putExtra("callingCode", "+1");
        AdmobAdResultActivity page = page(302, text(R.string.btn_ok), extras);
        assertEquals("203.0.113.7", view(page, R.id.tv_ip).getText().toString());
        assertEquals("US-New York", view(page, R.id.tv_location).getText().toString());
        assertEquals("+1", view(page, R.id.tv_calling_code).getText().toString());
    }

    @Test
    public void addTimeGrantsTimeThenCoolsDown() throws Exception {
        MainActivity main = connect();
        // Reads the remaining time before the grant. The later check allows 5 seconds for the
        // countdown, so with 600 before and 30 granted minutes, at least 600 + 1800 - 5 = 2395 is
        // required.
        int before = ProxySdk.getInstance().getRemainingTime();
        AdmobAdResultActivity page = page(305, text(R.string.btn_ok), new Intent());
        TextView message = view(page, R.id.tv_message);
        // Replaces the success string's %d with \d+, so the whole message must match with any
        // number in place. The digits are then extracted as the granted minutes.
        assertTrue(runUntil(5_000, () -> message.getText().toString().matches(
                text(R.string.dialog_add_time_success).replace("%d", "\\d+"))));
        int minutes = Integer.parseInt(message.getText().toString().replaceAll("\\D", ""));
        assertTrue(ProxySdk.getInstance().getRemainingTime() >= before + minutes * 60 - 5);

        // A second page opened right away falls within the cooldown and shows add_time_retry_later
        // instead of granting time.
        AdmobAdResultActivity again = page(305, text(R.string.btn_ok), new Intent());
        TextView retry = view(again, R.id.tv_message);
        assertTrue(runUntil(5_000, () -> retry.getText().toString().matches(
                text(R.string.add_time_retry_later).replace("%d", "\\d+"))));
        disconnect();
        main.finish();
    }

    @Test
    public void addTimeFailsWhenNotConnected() throws Exception {
        disconnect();
        // A grant stamped before a reboot lies ahead of the uptime clock and sets no cooldown.
        Prefs.put("PreAddTimeT", SystemClock.elapsedRealtime() + 3_600_000L);
        AdmobAdResultActivity page = page(305, text(R.string.btn_ok), new Intent());
        TextView message = view(page, R.id.tv_message);
        // While disconnected, the grant must fail with failed_add_time. The stamp is then removed
        // so it does not reach other tests.
        assertTrue(runUntil(5_000, () -> message.getText().toString().equals(text(R.string.failed_add_time))));
        Prefs.remove("PreAddTimeT");
    }

    @Test
    public void addTimeLoadingDialogGoesWithThePage() throws Exception {
        Intent intent = new Intent(app(), AdmobAdResultActivity.class).putExtra("placementId", 305);
        ActivityController<AdmobAdResultActivity> page = Robolectric.buildActivity(AdmobAdResultActivity.class, intent).setup();
        // Waits until the latest dialog is a LoadingDialog, then checks that destroying the page
        // also closes it.
        assertTrue(runUntil(2_000, () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        page.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void networkTestShowsTimeAndRetries() throws Exception {
        AdmobAdResultActivity page = page(306, text(R.string.btn_testing), new Intent());
        TextView message = view(page, R.id.tv_message);
        // On success the first button reads retry. Tapping it switches the label to testing while
        // the test runs again, and it returns to retry when the run ends.
        String success = text(R.string.dialog_test_tip_success).replace("%d", "\\d+");
        assertTrue(runUntil(10_000, () -> message.getText().toString().matches(success)));
        assertEquals(text(R.string.btn_retry), page.binding.firstAdButton.getText().toString());

        page.binding.firstAdButton.performClick();
        assertEquals(text(R.string.btn_testing), page.binding.firstAdButton.getText().toString());
        assertTrue(runUntil(10_000, () -> page.binding.firstAdButton.getText().toString().equals(text(R.string.btn_retry))));
    }

    /** Receives what the page sends to the main screen. */
    public static class MainSide {
        /**
         * Holds the last StatusBean addressed to MainActivity and ignores beans for other classes.
         */
        StatusBean received;

        @Subscribe
        public void on(StatusBean bean) {
            if (MainActivity.class.getName().equals(bean.getClassName())) received = bean;
        }
    }

    @Test
    public void failedNetworkTestOffersRepair() throws Exception {
        // Points the API at loopback port 1 so the network test fails. The finally block restores
        // apiUrl even if the wait times out.
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        AdmobAdResultActivity page;
        try {
            page = page(306, text(R.string.btn_testing), new Intent());
            TextView message = view(page, R.id.tv_message);
            assertTrue(runUntil(10_000, () -> message.getText().toString().equals(text(R.string.dialog_test_tip_failed))));
        } finally {
            System.setProperty("api.base.url", apiUrl);
        }
        assertEquals(text(R.string.btn_repair), page.binding.firstAdButton.getText().toString());
        // Registered only around the click. EventBus delivers on the posting thread by default, so
        // the repair bean has arrived by the time the click returns.
        MainSide main = new MainSide();
        EventBus.getDefault().register(main);
        page.binding.firstAdButton.performClick();
        EventBus.getDefault().unregister(main);
        assertEquals(text(R.string.btn_repair), main.received.getMessage());
        assertTrue(page.isFinishing());
    }

    @Test
    public void sessionReportShowsUploadAndDownload() throws Exception {
        // Byte counts are shown through Android's Formatter, so the expected strings are built the
        // same way rather than written as fixed text.
        Intent extras = new Intent().putExtra("offIp", "203.0.113.7").putExtra("tx", 2048L)
                .putExtra("rx", 5_000_000L).putExtra("duration", 61_000L).putExtra("resourceId", R.mipmap.flag_default);
        AdmobAdResultActivity page = page(303, text(R.string.btn_ok), extras);
        assertEquals(Formatter.formatFileSize(app(), 2048), view(page, R.id.tv_tx).getText().toString());
        assertEquals(Formatter.formatFileSize(app(), 5_000_000), view(page, R.id.tv_rx).getText().toString());
        assertEquals("203.0.113.7", view(page, R.id.tv_ip).getText().toString());
    }
}
