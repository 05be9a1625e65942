// Stand-in for the device-level tunnel engine (a TUN device carrying the traffic through an
// encrypted proxy transport). It speaks the app's binder contract (app.vpn.aidl) as the engine's
// service does: on a start with a profile it checks that the profile's server answers (a TCP
// connect to its address and port), reports connecting then connected, counts the granted time
// down each second, reports traffic from android.net.TrafficStats, adds time when asked and stops
// when asked or when the time is up. It carries no traffic itself.
package standin.tunnel;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import com.calsalix.core.beans.TrafficStats;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.vpn.aidl.ServiceCallback;
import app.vpn.aidl.ShadowsocksService;
import vpn.client.core.profile.VpnProfile;
import vpn.client.core.profile.store.ProfileStore;
import vpn.client.core.status.VpnStatus;

/**
 * Simulates the tunnel engine's lifecycle without a real tunnel. The start, add-time and
 * traffic-callback binder calls are posted to a main-looper Handler, so state changes, the
 * one-second countdown tick and the traffic sampling all run on that one thread. The server
 * reachability probe runs on its own thread and posts its result back. A session counter, raised
 * by each start and each stop of an active tunnel, makes a result from an earlier start be
 * dropped. Clients can poll state, name and times directly or receive status, countdown, traffic
 * and stop callbacks.
 */
public class TunnelService extends Service {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<IBinder, ServiceCallback> callbacks = new ConcurrentHashMap<>();
    private final Map<IBinder, ServiceCallback> trafficCallbacks = new ConcurrentHashMap<>();
    private volatile int state = VpnStatus.State.Idle.ordinal();
    private volatile int remaining = 0;
    private volatile int elapsed = 0;
    private volatile String profileName = null;
    private long trafficInterval = 0;
    private int session = 0;
    private long baseTx, baseRx, lastTx, lastRx;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed++;
            remaining--;
            for (ServiceCallback cb : callbacks.values()) {
                try {
                    cb.onCountDown(elapsed, remaining);
                } catch (RemoteException ignored) {
                }
            }
            if (remaining <= 0) {
                stopTunnel();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable traffic = new Runnable() {
        @Override
        public void run() {
            long tx = Math.max(android.net.TrafficStats.getUidTxBytes(Process.myUid()), 0);
            long rx = Math.max(android.net.TrafficStats.getUidRxBytes(Process.myUid()), 0);
            TrafficStats stats = new TrafficStats((tx - lastTx) * 1000 / trafficInterval,
                    (rx - lastRx) * 1000 / trafficInterval, tx - baseTx, rx - baseRx);
            lastTx = tx;
            lastRx = rx;
            for (ServiceCallback cb : trafficCallbacks.values()) {
                try {
                    cb.onTrafficUpdate(stats);
                } catch (RemoteException ignored) {
                }
            }
            handler.postDelayed(this, trafficInterval);
        }
    };

    private final ShadowsocksService.ShadowsocksServiceStub binder = new ShadowsocksService.ShadowsocksServiceStub() {
        @Override
        public int getState() {
            return state;
        }

        @Override
        public String getProfileName() {
            return profileName;
        }

        @Override
        public void registerCallback(ServiceCallback cb) {
            callbacks.put(cb.asBinder(), cb);
        }

        @Override
        public void unregisterCallback(ServiceCallback cb) {
            callbacks.remove(cb.asBinder());
            unregisterTrafficCallback(cb);
        }

        @Override
        public void registerTrafficCallback(ServiceCallback cb, long interval) {
            handler.post(() -> {
                trafficCallbacks.put(cb.asBinder(), cb);
                trafficInterval = interval;
                if (state == VpnStatus.State.Connected.ordinal()) {
                    handler.removeCallbacks(traffic);
                    handler.postDelayed(traffic, trafficInterval);
                }
            });
        }

        @Override
        public void unregisterTrafficCallback(ServiceCallback cb) {
            handler.post(() -> {
                trafficCallbacks.remove(cb.asBinder());
                if (trafficCallbacks.isEmpty()) {
                    handler.removeCallbacks(traffic);
                }
            });
        }

        @Override
        public void start(int seconds) {
            handler.post(() -> {
                if (seconds > 0) {
                    startTunnel(seconds);
                } else {
                    stopTunnel();
                }
            });
        }

        @Override
        public void addTime(int seconds) {
            handler.post(() -> {
                if (state == VpnStatus.State.Connected.ordinal()) {
                    remaining += seconds;
                }
            });
        }

        @Override
        public int getRemainingTime() {
            return remaining;
        }

        @Override
        public int getElapsedTime() {
            return elapsed;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopTunnel();
        super.onDestroy();
    }

    private void setState(VpnStatus.State newState, String message) {
        state = newState.ordinal();
        for (ServiceCallback cb : callbacks.values()) {
            try {
                cb.onStatusMessage(state, message);
            } catch (RemoteException ignored) {
            }
        }
    }

    private void startTunnel(int seconds) {
        stopTunnel();
        VpnProfile profile = ProfileStore.load();
        if (profile == null) {
            setState(VpnStatus.State.Stopped, "no profile");
            return;
        }
        final int current = ++session;
        profileName = profile.getTitle();
        setState(VpnStatus.State.Connecting, profileName);
        new Thread(() -> {
            boolean reachable;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(profile.getAddress(), profile.getPortNumber()), CONNECT_TIMEOUT_MS);
                reachable = true;
            } catch (Exception e) {
                reachable = false;
            }
            final boolean ok = reachable;
            handler.post(() -> {
                if (current != session || state != VpnStatus.State.Connecting.ordinal()) {
                    return;
                }
                if (!ok) {
                    setState(VpnStatus.State.Stopped, "server unreachable");
                    return;
                }
                elapsed = 0;
                remaining = seconds;
                baseTx = lastTx = Math.max(android.net.TrafficStats.getUidTxBytes(Process.myUid()), 0);
                baseRx = lastRx = Math.max(android.net.TrafficStats.getUidRxBytes(Process.myUid()), 0);
                setState(VpnStatus.State.Connected, profileName);
                handler.postDelayed(tick, 1000L);
                if (!trafficCallbacks.isEmpty() && trafficInterval > 0) {
                    handler.postDelayed(traffic, trafficInterval);
                }
            });
        }).start();
    }

    private void stopTunnel() {
        if (state != VpnStatus.State.Connecting.ordinal() && state != VpnStatus.State.Connected.ordinal()) {
            return;
        }
        session++;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(traffic);
        setState(VpnStatus.State.Stopping, profileName);
        remaining = 0;
        setState(VpnStatus.State.Stopped, profileName);
        for (ServiceCallback cb : callbacks.values()) {
            try {
                cb.onServiceStopped();
            } catch (RemoteException ignored) {
            }
        }
    }
}
