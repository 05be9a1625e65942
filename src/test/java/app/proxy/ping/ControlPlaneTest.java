/*
 * Robolectric tests of the control plane against a local ApiServer started once per class:
 * ProxyPingManager fetching and pinging the node list, RequestScheduler's connect request and its
 * error codes, and PatchManager merging blacklist patches into the app filter. Tests provoke
 * failures by pointing the api.base.url system property elsewhere, and tearDown resets it.
 * Scheduler answers land in the results list, drained oldest first by await; the listener is this
 * class's during each test and SSProxyMachine's otherwise.
 */
package app.proxy.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evretor.ss.SSProxyMachine;
import com.sun.net.httpserver.HttpServer;

import net.rallaro.sdk.ListFilter;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxyEvents;
import net.rallaro.sdk.ProxySdk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import app.config.model.AppRecord;
import app.net.DeviceInfo;
import app.proxy.util.FileUtil;
import standin.server.ApiServer;

/**
 * The control plane against the API server stand-in: the server list, the /c requests and their
 * error codes, the blacklist patch.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPlaneTest {

    private static ApiServer server;
    /**
     * Copy-on-write because answers may arrive off the test thread while await polls.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    /**
     * Records each scheduler answer, an Integer code or an AppRecord, in arrival order so await
     * can return the oldest first.
     */
    private final RequestScheduler.Listener listener = new RequestScheduler.Listener() {
        @Override
        public void onError(int errorCode) {
            results.add(errorCode);
        }

        @Override
        public void onResponse(AppRecord data) {
            results.add(data);
        }
    };

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // The managers read this property on each request, which the tests that change it mid-test
        // rely on.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void setUp() {
        // run finishes its fetch before returning, as the tests read nodes and errors right after
        // it; it also leaves the device a stored token.
        ProxyPingManager.getInstance().run();
        RequestScheduler.getInstance().setListener(listener);
    }

    @After
    public void tearDown() {
        System.setProperty("api.base.url", server.baseUrl());
        RequestScheduler.getInstance().setListener(SSProxyMachine.getInstance());
    }

    @Test
    public void serverListIsFetchedPingedAndReturnedByGetNodes() {
        List<NodeInfo> nodes = ProxySdk.getInstance().getNodes();
        assertEquals(4, nodes.size());
        NodeInfo node = nodes.get(1);
        assertEquals(Arrays.asList("de-fra", "DE", "Frankfurt", "DE"), Arrays.asList(node.region, node.countryCode, node.city, node.tag));
        assertNotNull(ProxyPingManager.getInstance().getPingResults("de-fra"));
        assertTrue(DeviceInfo.getInstance().getStoredToken().startsWith(DeviceInfo.getInstance().getDeviceId() + "."));
    }

    @Test
    public void listFailuresReachTheObserversAsCoreErrors() {
        List<Integer> errors = new CopyOnWriteArrayList<>();
        ProxyEvents.Observer observer = new ProxyEvents.Observer() {
            @Override
            public void onProxyServersUpdated(List<NodeInfo> servers) {
            }

            @Override
            public void onCoreError(int errorCode) {
                errors.add(errorCode);
            }
        };
        ProxySdk.getInstance().addObserver(observer);
        // Nothing listens on port 1, so this run fails at the connection and should report 1000.
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        ProxyPingManager.getInstance().run();
        System.setProperty("api.base.url", server.baseUrl());
        String appKey = DeviceInfo.getInstance().getAdId();
        // With the URL good again, an app key the server does not know should report 101.
        DeviceInfo.getInstance().setAdId("unknown-app");
        ProxyPingManager.getInstance().run();
        DeviceInfo.getInstance().setAdId(appKey);
        ProxySdk.getInstance().removeObserver(observer);
        // Both codes must come in this order, and the node list from earlier fetches survives both
        // failures.
        assertEquals(Arrays.asList(1000, 101), errors);
        assertFalse(ProxySdk.getInstance().getNodes().isEmpty());
    }

    @Test
    public void connectRoundTripYieldsValidRecord() {
        RequestScheduler.getInstance().connect("de-fra", 3600);
        AppRecord record = (AppRecord) await();
        assertTrue(record.isValid());
        assertEquals(Arrays.asList("de-fra", "Frankfurt", "127.0.0.1"), Arrays.asList(record.region, record.city, record.address));
        assertEquals(3600, record.seconds);
    }

    @Test
    public void refusedOrGarbledAnswersGiveTheSchedulerErrorCodes() throws Exception {
        // A region the server does not list is refused with 1006.
        RequestScheduler.getInstance().connect("zz-none", 3600);
        assertEquals(1006, await());

        // A base path the server does not serve gives 1003.
        System.setProperty("api.base.url", server.baseUrl() + "/gone");
        RequestScheduler.getInstance().connect("de-fra", 3600);
        assertEquals(1003, await());

        // a captive portal's page instead of the API's answer
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 200 HTML page, which the client cannot read as an API answer, giving
        // 1005; port 0 above let the OS choose a free port.
        portal.createContext("/", ex -> {
            byte[] page = "<html>sign in</html>".getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        portal.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + portal.getAddress().getPort());
        RequestScheduler.getInstance().connect("de-fra", 3600);
        assertEquals(1005, await());
        portal.stop(0);
    }

    @Test
    public void blacklistPatchIsMergedIntoTheAppFilter() {
        PatchManager.getInstance().run();
        ListFilter mine = ListFilter.allowList(Collections.singletonList("org.example.browser"));
        // The patch loads asynchronously, so poll until applyOverrides turns the one allowed
        // package into three lines, its own plus two from the patch.
        assertTrue(waitFor(() -> PatchManager.getInstance().applyOverrides(mine).lines.size() == 3));
        ProxySdk.getInstance().importConfig(mine);
        assertEquals(Arrays.asList("org.example.browser", "com.google.android.gms", "com.google.android.gsf"),
                ProxySdk.getInstance().exportConfig().lines);
    }

    @Test
    public void savedPatchesAreAllMergedWhateverTheirListingOrder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bl-patch");
        // Clearing the private singleton makes getInstance build a new manager that reads the
        // files written below.
        Field instance = PatchManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            // Six versions, 11 to 16, so the check holds for any order the file system lists them
            // in.
            for (int version = 11; version <= 16; version++) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    // Each body is version|package|none, gzipped and then Base64-encoded with
                    // default flags.
                    gz.write((version + "|org.example.v" + version + "|none").getBytes());
                }
                FileUtil.writeBytes(new File(dir, String.valueOf(version)), Base64.encode(zipped.toByteArray(), 0));
            }
            instance.set(null, null);
            PatchManager.getInstance().run();
            List<String> lines = PatchManager.getInstance().getDefaultFilter().lines;
            for (int version = 11; version <= 16; version++) {
                assertTrue(lines.toString(), lines.contains("org.example.v" + version));
            }
        } finally {
            // the next test's manager starts from the bundled list again
            instance.set(null, null);
        }
    }

    /**
     * Removes the oldest answer, so several requests in one test read their answers in the order
     * they came.
     */
    private Object await() {
        assertTrue(waitFor(() -> !results.isEmpty()));
        return results.remove(0);
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about ten seconds, then checks once more; an
     * interrupt counts as failure.
     */
    private static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }
}
