/*
 * Checks the SIM carrier prefix on each call, caching nothing.
 */
package net.app.core.util.network;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The network half of the region gate: the SIM's carrier network is not a mainland China one (MCC 460). */
public class FeatureHandle {

    public static boolean isNetworkReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, or no operator, the check passes.
        String operator = tm == null ? null : tm.getSimOperator();
        // An empty operator also passes. "46001" fails because it starts with "460", while
        // "310260" passes.
        return operator == null || !operator.startsWith("460");
    }
}
