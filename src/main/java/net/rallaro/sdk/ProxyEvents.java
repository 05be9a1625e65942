/*
 * Holds only the Observer contract for server-list and core-error events. The private constructor
 * keeps the class from being instantiated.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

import java.util.List;

/**
 * Events of the server list and of the core, delivered to the observers added through
 * ProxySdk.addObserver.
 */
@PublicApi
public final class ProxyEvents {

    @PublicApi
    public interface Observer {
        /**
         * Receives the whole server list each time it changes.
         */
        void onProxyServersUpdated(List<NodeInfo> servers);

        /**
         * Receives a numeric error code from the core.
         */
        void onCoreError(int errorCode);
    }

    private ProxyEvents() {
    }
}
