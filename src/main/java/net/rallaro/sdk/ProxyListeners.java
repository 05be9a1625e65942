/*
 * Groups the callback interfaces that screens implement. The private constructor keeps the class
 * itself from being instantiated.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

/**
 * Listener types that a screen implements to follow the connection.
 */
@PublicApi
public final class ProxyListeners {

    @PublicApi
    public interface VpnListener {
        void onVpnStateChanged(ServerEntry server, ConnectionState state, int progress);

        /**
         * The elapsed and remaining values come in that order. ServiceController's countdown
         * carries the same pair.
         */
        void onVpnCountDown(int elapsed, int remaining);

        void onVpnEvent(int event);

        void onVpnError(int errorCode);

        /**
         * Receives a TrafficInfo snapshot together with the server it belongs to.
         */
        void onVpnTrafficUpdated(ServerEntry server, TrafficInfo stats);
    }

    @PublicApi
    public interface PermissionListener {
        void onVpnPermissionResult(boolean granted);
    }

    /**
     * The server list and core errors, as ProxySdk.addObserver takes them.
     */
    @PublicApi
    public interface ServerListener extends ProxyEvents.Observer {
    }

    /**
     * The permission answer that SSProxyMachine.requestPermission hands back before traffic can
     * flow.
     */
    @PublicApi
    public interface TrafficListener extends PermissionListener {
    }

    /**
     * Only the nested interfaces are meant to be used.
     */
    private ProxyListeners() {
    }
}
