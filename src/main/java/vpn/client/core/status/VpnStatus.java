/*
 * Holds only the State enum; reordering its constants changes every ordinal the service reports.
 */
package vpn.client.core.status;

/**
 * States of the tunnel service. The service reports a state by its ordinal.
 */
public final class VpnStatus {

    public enum State {
        Idle, Connecting, Connected, Stopping, Stopped
    }

    private VpnStatus() {
    }
}
