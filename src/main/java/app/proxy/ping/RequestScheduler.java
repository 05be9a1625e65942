/*
 * Queues VPN commands built by connect, renew, disconnect and repair, and sends them one at a time
 * from a single background thread. Each public method fills a ConfigSnapshot from newCommand's
 * defaults and adds it to a concurrent queue. run is rescheduled 100 ms after each pass ends and
 * takes at most one command per pass: it encodes it with encodeCommand, posts it with the timeouts
 * chosen by timeoutsFor, decodes the reply and checks it with checkResponse. Outcomes reach the
 * Listener only for CONNECT and REPAIR, as an AppRecord or an integer error code. getInstance
 * creates the instance on first use, and its constructor starts the polling.
 */
package app.proxy.ping;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.model.AppRecord;
import app.config.model.ConfigSnapshot;
import app.config.model.KeyValuePair;
import app.config.model.PingResult;
import app.core.env.AppEnvironment;
import app.net.DeviceInfo;
import app.net.HttpClient;
import app.proxy.util.AppLogger;
import app.proxy.util.StringUtils;
import app.vpn.core.ApiUrls;
import app.vpn.core.VpnAction;

import com.minemex.component.Socks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * RequestScheduler - Handles connection request scheduling and execution
 */
public class RequestScheduler implements Runnable {

    private static RequestScheduler instance = null;
    private static final String TAG = RequestScheduler.class.getSimpleName();

    // Timeout configurations
    private static final int CONNECT_TIMEOUT_MS = 20 * 1000;
    private static final int CONNECT_READ_TIMEOUT_MS = 60 * 1000;
    private static final int REPAIR_CONNECT_TIMEOUT_MS = 20 * 1000;
    private static final int SHORT_TIMEOUT_MS = 3 * 1000;
    private static final int RENEW_TIMEOUT_MS = 5 * 1000;

    /**
     * Passed to setRetryPolicy together with the delay that timeoutsFor picks for the action.
     */
    private static final int RETRY_COUNT = 3;
    private static final int RETRY_DELAY_MS = 1000;
    /**
     * Used both when no network is found before sending and when the post reports failure; the
     * other error codes appear as literals in run.
     */
    private static final int ERROR_CODE_NO_NETWORK = 1000;

    /**
     * A single thread, so two commands are never sent at the same time.
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * Held weakly so the scheduler does not keep the listener alive; once it is collected, results
     * are only logged.
     */
    private WeakReference<Listener> listenerRef = null;
    /**
     * Filled by the public methods from any thread and drained by run on the scheduler thread,
     * first in, first out.
     */
    private final Queue<ConfigSnapshot> commandQueue = new ConcurrentLinkedDeque<>();

    private RequestScheduler() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The delay is fixed: the next pass starts 100 ms after the previous one returns, so a
        // slow post holds back every later command. The initial delay of 0 starts polling at once.
        scheduler.scheduleWithFixedDelay(this, 0, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the one shared instance; the first call creates it and so starts the polling thread.
     */
    public static RequestScheduler getInstance() {
        if (instance == null) {
            synchronized (RequestScheduler.class) {
                if (instance == null) {
                    instance = new RequestScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier listener, so only one receives callbacks.
     */
    public void setListener(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Sends the region and the requested seconds. The ping results
     * for that region's hosts go out with the request.
     */
    public void connect(String region, int seconds) {
        ConfigSnapshot snapshot = newCommand();
        snapshot.action = VpnAction.CONNECT;
        snapshot.pings = resolveServers(region);
        snapshot.region = region;
        snapshot.seconds = seconds;
        commandQueue.add(snapshot);
    }

    /**
     * Sends the server address and its port. checkResponse later
     * requires the reply to match both.
     */
    public void renew(String address, int port, int seconds) {
        ConfigSnapshot snapshot = newCommand();
        snapshot.action = VpnAction.RENEW;
        // No pings go with RENEW; the list stays the empty one from newCommand.
        snapshot.region = "";
        snapshot.seconds = seconds;
        snapshot.port = port;
        snapshot.address = address;
        commandQueue.add(snapshot);
    }

    /**
     * Sends only newCommand's defaults. The outcome is logged but never reported, because
     * notifySuccess and notifyError ignore DISCONNECT.
     */
    public void disconnect() {
        ConfigSnapshot snapshot = newCommand();
        snapshot.action = VpnAction.DISCONNECT;
        commandQueue.add(snapshot);
    }

    /**
     * Sends the region's pings together with the current address and port; as with CONNECT,
     * success needs record.isValid().
     */
    public void repair(String region, String address, int port, int seconds) {
        ConfigSnapshot snapshot = newCommand();
        snapshot.action = VpnAction.REPAIR;
        snapshot.region = region;
        snapshot.seconds = seconds;
        snapshot.pings = resolveServers(region);
        snapshot.address = address;
        snapshot.port = port;
        commandQueue.add(snapshot);
    }

    @Override
    public void run() {
        // At most one command is handled per pass; an empty queue returns at once.
        ConfigSnapshot command = commandQueue.poll();
        if (command == null) return;

        AppLogger.logDebugTagged(TAG, "poll command from queue: " + command.toHeaderString());

        // The network is checked for each command, so every command queued while offline fails
        // with 1000 instead of waiting.
        if (!HttpClient.isNetworkConnected(AppEnvironment.instance.getContext())) {
            AppLogger.logErrorTagged(TAG, "Request failed cause no available network");
            notifyError(command, ERROR_CODE_NO_NETWORK);
            return;
        }

        String payload = encodeCommand(command);
        if (payload == null || payload.length() == 0) {
            notifyError(command, 1004);
            return;
        }

        // A new client for each command, so the timeouts of one action never carry over to
        // another.
        HttpClient client = timeoutsFor(command.action);
        HttpClient.HttpResponse response = client.post(ApiUrls.getCUrl(), payload);

        // A failed post gets the same code 1000 as a missing network; a non-OK status or an empty
        // body gets 1003 below.
        if (response.isFailed()) {
            AppLogger.logErrorTagged(TAG, "Request failed cause network error");
            notifyError(command, ERROR_CODE_NO_NETWORK);
            return;
        }

        if (!response.isHttpOk() || response.isBodyEmpty()) {
            AppLogger.logErrorTagged(TAG, "Request failed cause remote reject");
            notifyError(command, 1003);
            return;
        }

        // A reply that decodes to nothing, or that AppRecord.parse returns as null, gives 1005.
        AppRecord record = decodeResponse(response.body);
        if (record == null) {
            AppLogger.logErrorTagged(TAG, "Request success, but got a senseless response");
            notifyError(command, 1005);
            return;
        }

        String remoteMessage = "";
        // The remote message is logged only when the stored flag is set and the message is
        // non-empty.
        if (DeviceInfo.getInstance().hasStoredFlag() && !StringUtils.isEmpty(record.message)) {
            remoteMessage = "Remote message: " + record.message;
        }

        // 1006 means the record parsed but failed checkResponse.
        if (checkResponse(command, record)) {
            AppLogger.logErrorTagged(TAG, command.action.name() + " request success. " + remoteMessage);
            notifySuccess(command, record);
        } else {
            AppLogger.logErrorTagged(TAG, command.action.name() + " request failed (data incomplete). " + remoteMessage);
            notifyError(command, 1006);
        }
    }

    /**
     * Defaults shared by every action. pings is never null. timestamp is in whole
     * seconds, e.g. 1,234,567 ms becomes 1,234.
     */
    private ConfigSnapshot newCommand() {
        ConfigSnapshot snapshot = new ConfigSnapshot();
        snapshot.deviceId = AppEnvironment.instance.getDeviceId();
        snapshot.checksum = DeviceInfo.getInstance().getDeviceId();
        snapshot.token = DeviceInfo.getInstance().getStoredToken();
        snapshot.region = "";
        snapshot.timestamp = (int) (System.currentTimeMillis() / 1000);
        snapshot.pings = new ArrayList<KeyValuePair<String, Long>>();
        snapshot.flagged = true;
        return snapshot;
    }

    /**
     * Returns an empty list, never null, when there are no ping results for the region.
     */
    private List<KeyValuePair<String, Long>> resolveServers(String region) {
        List<KeyValuePair<String, Long>> list = new ArrayList<>();
        // Entries keep the order ProxyPingManager returns them in, each as a pair of host and
        // time.
        List<PingResult> results = ProxyPingManager.getInstance().getPingResults(region);
        if (results != null && results.size() > 0) {
            for (PingResult info : results) {
                list.add(new KeyValuePair<String, Long>(info.host, info.time));
            }
        }
        return list;
    }

    /**
     * The listener is looked up at call time, and the callback runs on the scheduler thread, not
     * on the caller's.
     */
    private void notifySuccess(ConfigSnapshot command, AppRecord record) {
        if (command.action == VpnAction.CONNECT || command.action == VpnAction.REPAIR) {
            Listener listener = listenerRef != null ? listenerRef.get() : null;
            if (listener != null) {
                listener.onResponse(record);
            }
        }
    }

    private void notifyError(ConfigSnapshot command, int code) {
        if (command.action == VpnAction.CONNECT || command.action == VpnAction.REPAIR) {
            Listener listener = listenerRef != null ? listenerRef.get() : null;
            if (listener != null) {
                listener.onError(code);
            }
        }
    }

    /**
     * A disabled record always fails. CONNECT and REPAIR need a valid record. RENEW must echo the
     * address and port that were sent. Any other action passes, because enabled is already
     * known to be true.
     */
    private boolean checkResponse(ConfigSnapshot command, AppRecord record) {
        if (record == null) {
            AppLogger.logErrorTagged(TAG, "can not parse the response");
            return false;
        }
        if (!record.enabled) {
            AppLogger.logErrorTagged(TAG, "remote error: " + record.message);
            return false;
        }
        if (command.action == VpnAction.CONNECT || command.action == VpnAction.REPAIR) {
            return record.isValid();
        } else if (command.action == VpnAction.RENEW) {
            return record.matches(command.address, command.port);
        }
        return record.enabled;
    }

    /**
     * The payload is the ad id followed directly by the Socks.socks output for the toPipeString
     * form, with nothing between them.
     */
    private String encodeCommand(ConfigSnapshot command) {
        String raw = command.toPipeString();
        String encoded = Socks.socks(AppEnvironment.instance.getContext(), 0, raw);
        return DeviceInfo.getInstance().getAdId() + encoded;
    }

    /**
     * The body goes through Socks.sync; an empty result is treated as unreadable and gives null.
     */
    private AppRecord decodeResponse(String raw) {
        String decrypt = Socks.sync(0, raw);
        if (TextUtils.isEmpty(decrypt)) return null;
        return AppRecord.parse(decrypt);
    }

    /**
     * Worked cases: CONNECT gets a 20 s connect timeout, a 60 s read timeout and a 1 s retry
     * delay; RENEW gets 5 s, 20 s and 1 s; REPAIR gets 20 s, 20 s and 3 s. DISCONNECT takes the
     * default branch and falls into RENEW, which gives 5 s, 20 s and 3 s. All actions use a retry
     * count of 3.
     */
    private HttpClient timeoutsFor(VpnAction status) {
        HttpClient client = new HttpClient();
        int retryDelay = RETRY_DELAY_MS;
        switch (status) {
            case CONNECT:
                client.setConnectTimeout(CONNECT_TIMEOUT_MS);
                client.setReadTimeout(CONNECT_READ_TIMEOUT_MS);
                break;
            default:
                retryDelay = SHORT_TIMEOUT_MS;
                // other actions use the RENEW timeouts with a longer retry delay
            case RENEW:
                client.setConnectTimeout(RENEW_TIMEOUT_MS);
                client.setReadTimeout(20 * 1000);
                break;
            case REPAIR:
                retryDelay = SHORT_TIMEOUT_MS;
                client.setConnectTimeout(REPAIR_CONNECT_TIMEOUT_MS);
                client.setReadTimeout(REPAIR_CONNECT_TIMEOUT_MS);
                break;
        }
        client.setRetryPolicy(RETRY_COUNT, retryDelay);
        return client;
    }

    /**
     * Called only for CONNECT and REPAIR commands, on the scheduler thread.
     */
    public interface Listener {
        void onError(int errorCode);

        void onResponse(@NonNull AppRecord data);
    }
}
