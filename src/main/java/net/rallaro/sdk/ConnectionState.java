/*
 * Lists five connection lifecycle states, each carrying two flags for whether starting or stopping
 * is allowed from it. Only IDLE and DISCONNECTED allow start, and only CONNECTED allows stop.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

@PublicApi
public enum ConnectionState {

    IDLE(true, false),

    CONNECTING(false, false),

    CONNECTED(false, true),

    DISCONNECTING(false, false),

    DISCONNECTED(true, false);

    public final boolean canStart;
    public final boolean canStop;

    private ConnectionState(boolean canStart, boolean canStop) {
        this.canStart = canStart;
        this.canStop = canStop;
    }

    public boolean isCanStart() {
        return this.canStart;
    }

    public boolean isCanStop() {
        return this.canStop;
    }

}
