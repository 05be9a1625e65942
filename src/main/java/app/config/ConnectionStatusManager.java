/*
 * Holds one int status in a lazily created singleton. Storage in an AtomicInteger makes each set
 * and get atomic across threads; it starts at 0.
 */
package app.config;

import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionStatusManager {
    private static volatile ConnectionStatusManager instance;
    private AtomicInteger status = new AtomicInteger(0);

    private ConnectionStatusManager() {
    }

    /**
     * The volatile field lets the double-checked lock publish a fully built instance.
     */
    public static ConnectionStatusManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionStatusManager.class) {
                if (instance == null) {
                    instance = new ConnectionStatusManager();
                }
            }
        }
        return instance;
    }

    public void setStatus(int status) {
        this.status.set(status);
    }

    public int getStatus() {
        return status.get();
    }
}
