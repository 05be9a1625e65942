/*
 * Declares the listener that receives a JSON result or an Error, along with fixed message strings
 * for the failure cases it can report.
 */
package app.ids.unified;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import org.json.JSONObject;

public interface UnifiedIdCallback {
    public static final String FETCH_FAILED_MESSAGE = "Fetching the unifiedIds from ID Service has failed and there are no unified ids present in cache";
    public static final String NO_LOCAL_DATA_MESSAGE = "No local data present";
    public static final String OPTED_OUT_MESSAGE = "User has opted out for tracking";
    public static final String PUSH_NOT_CALLED_MESSAGE = "Push api needs to called prior to fetch";
    public static final String SERVICE_DISABLED_MESSAGE = "UnifiedId Service not enabled, please connect with your respective partner manager";

    /**
     * Marked for the UI thread; either argument may be null.
     */
    @UiThread
    void onResult(@Nullable JSONObject result, @Nullable Error error);
}
