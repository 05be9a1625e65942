/*
 * Nothing is cached: each call returns whatever default verifier HttpsURLConnection holds at that
 * moment.
 */
package app.network.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * TLS settings of the stats client.
 */
public class SslHelper {

    /**
     * The platform's verifier: the server certificate must name the host that was asked for.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
