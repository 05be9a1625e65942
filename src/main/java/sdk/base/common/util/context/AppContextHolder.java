/*
 * Keeps one Context for code that has none of its own. getContext returns null until init has run.
 */
package sdk.base.common.util.context;

import android.content.Context;

/** Holds the application context that MyApplication hands in at start-up. */
public class AppContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        // Prefers the application context, so holding it doesn't keep an Activity alive. It falls
        // back to ctx when that context is null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
