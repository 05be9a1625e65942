/*
 * Manages one binding to the tunnel service and relays traffic between it and a single
 * ServiceCallback. bind starts the connection. onServiceConnected then registers the
 * serviceCallback stub, optionally links death notification, reapplies the traffic interval and
 * announces the service. Messages from the service pass through the stub, which raises
 * notifications and forwards them to the callback. bound, binder and service are the shared state.
 * Commands do nothing, or return 0 or Idle, while service is null, so they only take effect
 * between onServiceConnected and unbind, onServiceDisconnected or binderDied.
 */
package vpn.client.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import QFD.util.VpnNotifier;
import app.net.DeviceInfo;
import app.proxy.util.AppLogger;
import app.vpn.aidl.ServiceCallback;
import app.vpn.aidl.ShadowsocksService;
import com.calsalix.core.beans.TrafficStats;
import core.base.app.AppInitializer;
import net.rallaro.sdk.NotificationConfig;
import vpn.client.core.status.VpnStatus;

/**
 * The client side of the tunnel service: binds it, turns its binder callbacks into
 * {@link ServiceCallback} calls and forwards the commands.
 * On the wire, start(seconds) starts the tunnel with the granted time (0 stops it),
 * addTime(seconds) adds time, getRemainingTime/getElapsedTime answer the remaining/elapsed
 * seconds, and registerTrafficCallback/unregisterTrafficCallback start/stop the traffic
 * reports. The service reports states as onStatusMessage(state ordinal, profile name or
 * error), the countdown as onCountDown(elapsed, remaining) and the end of a session as
 * onServiceStopped().
 */
public class ServiceController implements ServiceConnection, IBinder.DeathRecipient {

    private static final String TAG = "ServiceController";
    /**
     * This suffix is appended to the package name, so package p uses the action p.SERVICE.
     */
    private static final String ACTION_SERVICE = ".SERVICE";

    /**
     * When the service runs in another process, these calls arrive on binder threads.
     * Implementations that touch views must post to the main thread.
     */
    public interface ServiceCallback {
        void onTraffic(TrafficStats traffic);

        void onTrafficPersisted();

        void onCountDown(int elapsed, int remaining);

        void onStateChanged(VpnStatus.State state, String desc);

        void onServiceConnected(ShadowsocksService service);

        void onServiceDisconnected();

        void onBinderDied();
    }

    /**
     * Chosen at construction. It decides whether the binder is linked for death notification and
     * later unlinked.
     */
    private final boolean listenForDeath;
    private Context context;
    private ServiceCallback callback;
    /**
     * Set before bindService returns, so a second bind call is ignored.
     */
    private boolean bound = false;
    private IBinder binder;
    private ShadowsocksService service;
    /**
     * Remembered even while unbound, so onServiceConnected can apply it once the service arrives.
     */
    private long updateInterval = 0L;

    /**
     * Kept as a single instance so that registration and unregistration refer to the same object.
     */
    private final app.vpn.aidl.ServiceCallback.Stub serviceCallback = new app.vpn.aidl.ServiceCallback.Stub() {
        @Override
        public void onStatusMessage(int state, String message) {
            VpnStatus.State[] states = VpnStatus.State.values();
            // An unknown ordinal falls back to Idle. For example, with five states, 7 or -1 both
            // become Idle.
            VpnStatus.State vpnState = (state >= 0 && state < states.length) ? states[state] : VpnStatus.State.Idle;
            // The notification is shown before the callback hears the state.
            showStateNotification(vpnState, message);
            callback.onStateChanged(vpnState, message);
        }

        @Override
        public void onTrafficUpdate(TrafficStats stats) {
            callback.onTraffic(stats);
        }

        @Override
        public void onCountDown(int elapsed, int remaining) {
            // Any remaining value at or below 0 triggers the time-up notice on each tick that
            // reports it. The low-time notice needs remaining to equal the limit exactly. With a
            // limit of 300, the tick at 300 fires it, and a tick sequence that skips 300 never
            // does. The unset limit of -1 can't match, because that case has already been taken by
            // the first branch.
            if (remaining <= 0) {
                AppInitializer.INSTANCE.getTimeLimitNotifier().notifyTimeUp(context);
            } else if (remaining == AppInitializer.INSTANCE.getPreferences().getLimit()) {
                AppInitializer.INSTANCE.getTimeLimitNotifier().notifyTimeNotEnough(context);
            }
            callback.onCountDown(elapsed, remaining);
        }

        @Override
        public void onServiceStopped() {
            // The end of the session is reported to the callback as onTrafficPersisted.
            callback.onTrafficPersisted();
        }
    };

    public ServiceController(boolean listenForDeath) {
        this.listenForDeath = listenForDeath;
    }

    /**
     * The tunnel service, found by its action in this package.
     */
    public static Intent serviceIntent(Context context) {
        // The intent is made explicit by setting the package, because bindService rejects implicit
        // service intents on Android 5.0 and later.
        return new Intent(context.getPackageName() + ACTION_SERVICE).setPackage(context.getPackageName());
    }

    public void bind(Context context, ServiceCallback callback) {
        // The first callback is kept, so a later bind with a different callback changes nothing
        // until unbind runs.
        if (bound) {
            return;
        }
        // The application context is stored, so the binding doesn't depend on the caller's
        // lifetime, and unbind releases it through the same context.
        this.context = context.getApplicationContext();
        this.callback = callback;
        // bound stays true even when bindService fails. The IllegalArgumentException catch in
        // unbind covers the unbindService call that then fails.
        bound = true;
        this.context.bindService(serviceIntent(this.context), this, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        if (service != null) {
            try {
                // The callback is unregistered before unbinding, so the service stops calling into
                // the stub while the connection still exists.
                service.unregisterCallback(serviceCallback);
            } catch (RemoteException e) {
                AppLogger.logExceptionTagged(TAG, e);
            }
        }
        // The guard on bound also keeps this.context from being used before any bind has run.
        if (bound) {
            try {
                context.getApplicationContext().unbindService(this);
            } catch (IllegalArgumentException e) {
                AppLogger.logExceptionTagged(TAG, e);
            }
            bound = false;
        }
        // binder is null after onServiceDisconnected, so nothing is unlinked in that case.
        if (listenForDeath && binder != null) {
            binder.unlinkToDeath(this, 0);
        }
        // After unbind, bind can run again.
        binder = null;
        service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            return;
        }
        this.binder = binder;
        try {
            if (listenForDeath) {
                // The binder is linked before registration, so a death during the calls below
                // still reaches binderDied.
                binder.linkToDeath(this, 0);
            }
            service = ShadowsocksService.ShadowsocksServiceStub.asInterface(binder);
            service.registerCallback(serviceCallback);
            // Reapplies an interval that was set before the connection existed.
            if (updateInterval > 0) {
                service.registerTrafficCallback(serviceCallback, updateInterval);
            }
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
            return;
        }
        callback.onServiceConnected(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // bound stays true, and with BIND_AUTO_CREATE the system reconnects when the service comes
        // back, calling onServiceConnected again.
        service = null;
        binder = null;
        callback.onServiceDisconnected();
    }

    @Override
    public void binderDied() {
        // binder is kept, so unbind can still call unlinkToDeath on it.
        service = null;
        callback.onBinderDied();
    }

    /**
     * Traffic is reported every intervalMs while it is positive; 0 stops the reports.
     */
    public void setUpdateInterval(long intervalMs) {
        // For example, setUpdateInterval(1000) while unbound only stores 1000, and the next
        // onServiceConnected registers traffic reports at 1000. A value of 0 while unbound has
        // nothing to unregister.
        updateInterval = intervalMs;
        if (service == null) {
            return;
        }
        try {
            if (intervalMs > 0) {
                service.registerTrafficCallback(serviceCallback, intervalMs);
            } else {
                service.unregisterTrafficCallback(serviceCallback);
            }
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
        }
    }

    /**
     * @return the VpnStatus.State ordinal of the service, Idle while unbound
     */
    public int getState() {
        try {
            // Being unbound and a failed call both read as Idle, so callers can't tell them apart.
            return service == null ? VpnStatus.State.Idle.ordinal() : service.getState();
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
            return VpnStatus.State.Idle.ordinal();
        }
    }

    public int getRemainingTime() {
        try {
            // Being unbound and a failed call both read as 0 seconds.
            return service == null ? 0 : service.getRemainingTime();
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
            return 0;
        }
    }

    public int getElapsedTime() {
        try {
            return service == null ? 0 : service.getElapsedTime();
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
            return 0;
        }
    }

    /**
     * Starts the tunnel with the stored profile and the granted seconds.
     */
    public void start(int seconds) {
        try {
            if (service != null) {
                // While unbound, the command is dropped without any sign.
                service.start(seconds);
            }
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
        }
    }

    public void stop() {
        // A grant of 0 seconds tells the service to stop the tunnel.
        start(0);
    }

    /**
     * @return the seconds left once the added ones count, 0 when the service is not bound
     */
    public int addTime(int seconds) {
        if (service == null) {
            return 0;
        }
        // The result is estimated here, before the call, and a negative remaining time counts as
        // 0. For example, 120 left plus 600 added gives 720, and -5 left plus 600 added gives 600.
        int left = Math.max(getRemainingTime(), 0) + seconds;
        try {
            service.addTime(seconds);
        } catch (RemoteException e) {
            AppLogger.logExceptionTagged(TAG, e);
            // A failed add returns 0, even though the estimate was already computed.
            return 0;
        }
        return left;
    }

    private void showStateNotification(VpnStatus.State state, String message) {
        NotificationConfig texts = DeviceInfo.getInstance().getNotificationConfig();
        // Without a config, states change without any notification.
        if (texts == null) {
            return;
        }
        // The title is resolved for every state, even states that show nothing. That resolution
        // throws when the title id is 0.
        String title = context.getString(texts.getNotificationTitleRes());
        if (state == VpnStatus.State.Connected) {
            // Connected shows the message that came with the state, which is the profile name.
            VpnNotifier.showNotification(context, title, message);
        } else if (state == VpnStatus.State.Stopped) {
            // Stopped shows the not-connected text. All other states leave the notification as it
            // is.
            VpnNotifier.showNotification(context, title, context.getString(texts.getNotConnectedTextRes()));
        }
    }
}
