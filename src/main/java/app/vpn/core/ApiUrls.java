package app.vpn.core;

import java.net.URI;
import java.util.Locale;

/**
 * Locale.US keeps the formatted URLs the same whatever the device locale.
 */
public class ApiUrls {

    private static final String HOST = "api.service.example";
    private static final String SCHEME = "https";

    /**
     * The JVM system property api.base.url, when set, takes the place of a URL's scheme and host, so
     * tests and the start command reach the server stand-in. Unset, the URL stays as given.
     */
    public static String redirect(String url) {
        String base = System.getProperty("api.base.url");
        return base == null ? url : base + URI.create(url).getRawPath();
    }

    public static String getLUrl() {
        return redirect(String.format(Locale.US, "%s://%s/l", SCHEME, HOST));
    }

    // blacklist patch endpoint
    public static String getBUrl() {
        return redirect(String.format(Locale.US, "%s://%s/b", SCHEME, HOST));
    }

    public static String getCUrl() {
        return redirect(String.format(Locale.US, "%s://%s/c", SCHEME, HOST));
    }
}
