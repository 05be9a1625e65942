package app.vpn.core;

import java.util.Locale;

/**
 * Locale.US keeps the formatted URLs the same whatever the device locale.
 */
public class ApiUrls {

    private static final String HOST = "api.service.example";
    private static final String SCHEME = "https";

    public static String getLUrl() {
        return String.format(Locale.US, "%s://%s/l", SCHEME, HOST);
    }

    // blacklist patch endpoint
    public static String getBUrl() {
        return String.format(Locale.US, "%s://%s/b", SCHEME, HOST);
    }

    public static String getCUrl() {
        return String.format(Locale.US, "%s://%s/c", SCHEME, HOST);
    }
}
