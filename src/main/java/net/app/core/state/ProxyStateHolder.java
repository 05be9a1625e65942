/*
 * Shares the proxy machine, the selected server and a numeric status through one process-wide
 * instance. Every field is volatile, so a write on one thread is seen by readers on others without
 * a lock. There is no ordering between fields, so a reader can see a new status alongside an older
 * server. status starts at 0.
 */
package net.app.core.state;

import com.evretor.ss.SSProxyMachine;

import net.rallaro.sdk.ServerEntry;

/**
 * The current proxy state: MainActivity binds the proxy machine and writes its status (0
 * disconnected, 1 connecting, 2 connected, 3 failed) and server; the other screens read them.
 */
public class ProxyStateHolder {
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final ProxyStateHolder INSTANCE = new ProxyStateHolder();

    /**
     * Holds null until bindProxy runs.
     */
    private volatile SSProxyMachine machine;
    private volatile ServerEntry currentServer;
    private volatile int status;

    public static ProxyStateHolder getInstance() {
        return INSTANCE;
    }

    public void bindProxy(SSProxyMachine machine) {
        this.machine = machine;
    }

    public SSProxyMachine getMachine() {
        return machine;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentServer(ServerEntry server) {
        this.currentServer = server;
    }

    public ServerEntry getCurrentServer() {
        return currentServer;
    }

    public boolean isRunning() {
        // Only status 2 counts as running. Connecting, failed and disconnected all return false.
        return status == STATUS_CONNECTED;
    }

    /** Back sends the app to the background, not closes it, while a connection is up or coming up. */
    public boolean canBackground() {
        return status == STATUS_CONNECTING || status == STATUS_CONNECTED;
    }
}
