/*
 * Runs as its own Runnable on a single scheduled thread: each pass checks region and network,
 * posts the encoded device payload, decodes and parses the reply, stores the token, pings every
 * distinct host once and groups the results by region. The new server list is swapped in as a
 * whole, and observers are called on the scheduler thread. Other threads read through the getters,
 * so the shared collections are concurrent or volatile.
 */
package app.proxy.ping;

import android.content.Context;

import app.config.model.AppEntry;
import app.config.model.UpdateRestriction;
import app.config.model.PingResult;
import app.core.env.AppEnvironment;
import app.net.DeviceInfo;
import app.net.HostPinger;
import app.net.HttpClient;
import app.proxy.util.AppLogger;
import app.vpn.core.ApiUrls;

import com.minemex.component.Socks;

import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxyEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the server list from /l, pings its hosts and keeps the regions, their ping results and
 * the token that the requests carry. Observers hear of each new list and of errors: 100 the
 * region is not served, 101 the service is disabled, 1000 the network failed.
 */
public class ProxyPingManager implements Runnable {

    private static final String TAG = ProxyPingManager.class.getSimpleName();
    private static final int PING_MAX_SECS = 3;
    private static final int REFRESH_SECS = 600;

    private static ProxyPingManager instance;

    /**
     * Copy-on-write lets observers be added from any thread while a pass iterates them.
     */
    private final Collection<ProxyEvents.Observer> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<PingResult>> pingResults = new ConcurrentHashMap<>();
    /**
     * Always replaced, never changed in place, so readers see either the old list or the new one.
     */
    private volatile List<NodeInfo> servers = new ArrayList<>();
    private ScheduledExecutorService scheduler;

    private ProxyPingManager() {
    }

    public static ProxyPingManager getInstance() {
        if (instance == null) {
            synchronized (ProxyPingManager.class) {
                if (instance == null) {
                    instance = new ProxyPingManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first fetch is immediate, then the list is fetched again 600 s after each fetch ends.
     */
    public synchronized void start() {
        // The null check under the lock makes later calls no-ops, so only one schedule ever runs.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(this, 0, REFRESH_SECS, TimeUnit.SECONDS);
        }
    }

    public Collection<ProxyEvents.Observer> getListeners() {
        return listeners;
    }

    /**
     * True once a server list has arrived.
     */
    public boolean isReady() {
        return !servers.isEmpty();
    }

    /**
     * Null until a server list has arrived (the region screen polls for it).
     */
    public List<NodeInfo> getProxyServers() {
        // Each caller gets its own copy, so changing it cannot affect the stored list.
        return servers.isEmpty() ? null : new ArrayList<>(servers);
    }

    /**
     * Empty when the region's hosts gave no ping result, null for a region not in the list.
     */
    public List<PingResult> getPingResults(String region) {
        return region == null ? null : pingResults.get(region);
    }

    /**
     * Must not throw, or the schedule stops.
     */
    @Override
    public void run() {
        try {
            update();
        } catch (Exception e) {
            AppLogger.logErrorTagged(TAG, "server list update failed: " + e);
            notifyError(1000);
        }
    }

    private void update() {
        // Checks run in this order, so a device for which isChinaRegion holds gets 100 even when
        // offline.
        if (DeviceInfo.getInstance().isChinaRegion()) {
            notifyError(100);
            return;
        }
        Context ctx = AppEnvironment.instance.getContext();
        if (!HttpClient.isNetworkConnected(ctx)) {
            notifyError(1000);
            return;
        }
        HttpClient client = new HttpClient();
        client.setRetryPolicy(3, 1000);
        String payload = DeviceInfo.getInstance().getAdId() + Socks.socks(ctx, 0, DeviceInfo.getInstance().getDeviceId());
        HttpClient.HttpResponse response = client.post(ApiUrls.getLUrl(), payload);
        // Only an OK, non-empty reply is decoded and parsed; any other reply, or one that parses
        // to null, ends the pass with 1000.
        UpdateRestriction list = response.isHttpOk() && !response.isBodyEmpty()
                ? UpdateRestriction.parse(Socks.sync(0, response.body)) : null;
        if (list == null) {
            notifyError(1000);
            return;
        }
        // Returning here leaves the stored token and the previous server list unchanged.
        if (list.disabled || list.upgrade) {
            notifyError(101);
            return;
        }
        AppEnvironment.instance.getStore().setToken(list.token);

        // entry: region id | country code | city | flag | hosts
        List<NodeInfo> nodes = new ArrayList<>();
        // The set drops hosts shared by regions while keeping first-seen order: regions with hosts
        // [h1, h2] and [h2, h3] lead to pinging h1, h2, h3 once each.
        LinkedHashSet<String> hosts = new LinkedHashSet<>();
        for (AppEntry entry : list.entries) {
            NodeInfo node = new NodeInfo();
            node.region = entry.region;
            node.countryCode = entry.countryCode;
            node.city = entry.city;
            node.tag = entry.flag;
            nodes.add(node);
            hosts.addAll(entry.hosts);
        }
        List<PingResult> pings = hosts.isEmpty() ? new ArrayList<PingResult>()
                : new HostPinger().pingAll(new ArrayList<>(hosts), PING_MAX_SECS);
        // Clearing first drops regions absent from the new list; h2's result is then placed in
        // both regions' lists, and a region with no matching result gets an empty list. A region
        // listed twice keeps the later entry's results.
        pingResults.clear();
        for (AppEntry entry : list.entries) {
            List<PingResult> results = new ArrayList<>();
            for (PingResult info : pings) {
                if (entry.hosts.contains(info.host)) results.add(info);
            }
            pingResults.put(entry.region, results);
        }
        // Assigned after the results are filled, so the first time isReady turns true every region
        // of the list already has an entry.
        servers = nodes;
        for (ProxyEvents.Observer observer : listeners) {
            observer.onProxyServersUpdated(getProxyServers());
        }
    }

    private void notifyError(int code) {
        for (ProxyEvents.Observer observer : listeners) {
            observer.onCoreError(code);
        }
    }
}
