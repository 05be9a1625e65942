/*
 * Robolectric tests that drive the shared SSProxyMachine through whole sessions: permission,
 * connect, countdown, added time, repair, stop, time-up, and the checks a start makes before
 * connecting. setUp attaches the machine to a fresh ComponentActivity and waits until the tunnel
 * service is bound, the ping manager is ready and the state allows a start. A Recorder listener
 * collects states, events, errors, traffic and countdowns, and starts the VPN on a granted
 * permission. Time moves by idling Robolectric's main looper, either until a condition holds or
 * for a set number of seconds.
 */
package com.evretor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import net.rallaro.sdk.ConnectionState;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxySdk;
import net.rallaro.sdk.ServerEntry;
import net.rallaro.sdk.TrafficInfo;
import net.rallaro.sdk.ProxyListeners;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.core.env.AppEnvironment;
import app.proxy.ping.ProxyPingManager;
import standin.server.ApiServer;
import vpn.client.core.service.ServiceController;

/**
 * The connection jobs through ProxySdk and SSProxyMachine as MainActivity calls them, with the API
 * server stand-in answering and the tunnel stand-in bound as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class SSProxyMachineTest {

    private final Recorder rec = new Recorder();
    private SSProxyMachine machine;
    private ComponentActivity activity;

    @BeforeClass
    public static void startServer() {
        // Started once per class; the property sends the SDK's API requests to it.
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
        activity = controller.get();
        // Attached between create and start: androidx accepts activity-result registrations only
        // before STARTED, and the permission request later goes through this activity.
        machine = ProxySdk.getInstance().attachTo(activity);
        controller.start().resume();
        ProxySdk.getInstance().setLevel(600);
        ProxySdk.getInstance().setLimit(300);
        // A token comes from the list fetch; the fetch runs only when an earlier test has not
        // stored one.
        if (AppEnvironment.instance.getStore().getToken() == null) {
            ProxyPingManager.getInstance().run();
        }
        machine.addListener(rec);
        // The machine outlives each test's application; a binding that an earlier test left
        // pending is made again as the machine does for a dead binder.
        shadowOf(Looper.getMainLooper()).idle();
        if (!bound()) {
            controller().binderDied();
        }
        // All three must hold before a test connects; runUntil allows them 15 seconds.
        assertTrue(runUntil(() -> bound() && ProxyPingManager.getInstance().isReady() && machine.getState().canStart));
    }

    /**
     * Reflection reaches the private vpnController so tests can fire its binder callbacks
     * themselves.
     */
    private ServiceController controller() {
        try {
            Field field = SSProxyMachine.class.getDeclaredField("vpnController");
            field.setAccessible(true);
            return (ServiceController) field.get(machine);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean bound() {
        try {
            Field field = SSProxyMachine.class.getDeclaredField("serviceBound");
            field.setAccessible(true);
            return ((AtomicBoolean) field.get(machine)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // Only a stoppable session is stopped and waited on, so each test begins DISCONNECTED; the
        // listener is removed because the machine is shared across tests.
        if (machine.getState().canStop) {
            machine.stopVpn();
            runUntil(() -> machine.getState() == ConnectionState.DISCONNECTED);
        }
        machine.removeListener(rec);
    }

    /**
     * Idles the main looper, then checks, idles and sleeps 20 ms in turn until the condition
     * holds, returning false after 15 s of wall time or on interrupt; the sleeps give background
     * threads, such as API requests, time to finish.
     */
    private static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the looper's clock forward, running everything posted for those seconds, so countdowns
     * tick without real waiting.
     */
    private static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Asks for the VPN permission as MainActivity does and answers the system's dialog. */
    private void askPermission(int answer) {
        // The first node becomes the region the permission callback hands to startVpn.
        rec.region = ProxySdk.getInstance().getNodes().get(0);
        machine.requestPermission(rec);
        // Robolectric records the started consent intent instead of showing a dialog; feeding back
        // the answer completes the request.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, answer, null);
    }

    private void connect() {
        askPermission(Activity.RESULT_OK);
        assertTrue(runUntil(() -> machine.getState() == ConnectionState.CONNECTED));
    }

    @Test
    public void connectReportsConnectingThenConnectedAndCountsDown() {
        connect();
        assertEquals(Boolean.TRUE, rec.permission);
        assertTrue(rec.states.indexOf(ConnectionState.CONNECTING) < rec.states.indexOf(ConnectionState.CONNECTED));
        assertEquals(rec.region.region, machine.getProxyConfig().region);
        assertEquals("127.0.0.1", rec.server.address);
        int left = machine.getRemainingTime();
        // Equals the 600 passed to setLevel in setUp.
        assertEquals(600, left);
        // Three simulated seconds turn 600 into 597, both in the machine and in the last countdown
        // callback.
        passSeconds(3);
        assertEquals(left - 3, machine.getRemainingTime());
        assertEquals(left - 3, rec.remaining);
        assertNotNull(rec.traffic);
    }

    @Test
    public void addTimeLengthensTheSession() {
        connect();
        int left = machine.getRemainingTime();
        // addTime returns the new total at once, 600 + 60 = 660, while the machine's own count is
        // awaited before it is compared.
        assertEquals(left + 60, ProxySdk.getInstance().addTime(60));
        runUntil(() -> machine.getRemainingTime() == left + 60);
        assertEquals(left + 60, ProxySdk.getInstance().getRemainingTime());
    }

    @Test
    public void repairReconnects() {
        connect();
        // Cleared so only the repair's own states are checked, and Recorder's repeat filter starts
        // fresh.
        rec.states.clear();
        machine.repairVpn();
        assertTrue(runUntil(() -> rec.states.contains(ConnectionState.DISCONNECTED)
                && machine.getState() == ConnectionState.CONNECTED));
        assertTrue(machine.getRemainingTime() > 0);
    }

    @Test
    public void disconnectReportsDisconnected() {
        connect();
        machine.stopVpn();
        assertTrue(runUntil(() -> rec.last() == ConnectionState.DISCONNECTED));
        assertEquals(0, machine.getRemainingTime());
    }

    @Test
    public void timeUpStopsTheTunnelAndNotifies() {
        connect();
        passSeconds(machine.getRemainingTime());
        // Both event codes 2 and 1 must arrive, in either order.
        assertTrue(rec.events.contains(2));
        assertTrue(rec.events.contains(1));
        assertTrue(runUntil(() -> machine.getState() == ConnectionState.DISCONNECTED));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The time-up path leaves a notification posted under id 10086.
        assertNotNull(shadowOf(nm).getNotification(10086));
    }

    @Test
    public void refusedPermissionDoesNotConnect() {
        askPermission(Activity.RESULT_CANCELED);
        // The answer can arrive on a later looper turn, so it is awaited first.
        runUntil(() -> rec.permission != null);
        assertEquals(Boolean.FALSE, rec.permission);
        // Recorder starts the VPN only on a grant, so no CONNECTING may appear.
        assertFalse(rec.states.contains(ConnectionState.CONNECTING));
    }

    @Test
    public void startChecksListTokenStateAndBinding() throws Exception {
        // An empty server list is swapped in for one start, then the original list is put back.
        Field servers = ProxyPingManager.class.getDeclaredField("servers");
        servers.setAccessible(true);
        Object list = servers.get(ProxyPingManager.getInstance());
        servers.set(ProxyPingManager.getInstance(), new ArrayList<NodeInfo>());
        machine.startVpn(null);
        servers.set(ProxyPingManager.getInstance(), list);

        String token = AppEnvironment.instance.getStore().getToken();
        AppEnvironment.instance.getStore().setToken("");
        machine.startVpn(null);
        AppEnvironment.instance.getStore().setToken(token);

        connect();
        machine.startVpn(null);
        machine.stopVpn();
        assertTrue(runUntil(() -> machine.getState() == ConnectionState.DISCONNECTED));

        // After onServiceDisconnected the next start fails for the fourth time.
        controller().onServiceDisconnected(null);
        machine.startVpn(null);
        // One error per failed start, in the same order: empty list, empty token, live session,
        // lost service.
        assertEquals(List.of(1002, 1007, 2001, 2000), rec.errors);
        // the service comes back as after a crash
        controller().binderDied();
        assertTrue(runUntil(this::bound));
    }

    /** Stands where MainActivity stands: a granted permission starts the connection. */
    private class Recorder implements ProxyListeners.VpnListener, ProxyListeners.PermissionListener {
        /**
         * Copy-on-write lists and volatile fields because callbacks may run on other threads while
         * runUntil reads them.
         */
        final List<ConnectionState> states = new CopyOnWriteArrayList<>();
        final List<Integer> events = new CopyOnWriteArrayList<>();
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        volatile ServerEntry server;
        volatile TrafficInfo traffic;
        volatile int remaining;
        volatile Boolean permission;
        /**
         * Set by askPermission before the request; read when the permission answer comes back.
         */
        NodeInfo region;

        ConnectionState last() {
            return states.isEmpty() ? null : states.get(states.size() - 1);
        }

        @Override
        public void onVpnStateChanged(ServerEntry server, ConnectionState state, int progress) {
            this.server = server;
            // Only changes are stored, so repeated reports in one state add one entry.
            if (last() != state) {
                states.add(state);
            }
        }

        @Override
        public void onVpnCountDown(int elapsed, int remaining) {
            this.remaining = remaining;
        }

        @Override
        public void onVpnEvent(int event) {
            events.add(event);
        }

        @Override
        public void onVpnError(int errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onVpnTrafficUpdated(ServerEntry server, TrafficInfo stats) {
            traffic = stats;
        }

        @Override
        public void onVpnPermissionResult(boolean granted) {
            permission = granted;
            if (granted) {
                // Starting here follows the app's flow, where only a grant leads to a connection.
                machine.startVpn(region);
            }
        }
    }
}
