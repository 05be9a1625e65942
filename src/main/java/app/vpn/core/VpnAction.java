/*
 * Four named VPN actions, with no data or behavior attached.
 */
package app.vpn.core;

public enum VpnAction {
    CONNECT,
    REPAIR,
    DISCONNECT,
    RENEW;
}
