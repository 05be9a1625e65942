/*
 * Wraps a placement id with an optional JSON payload and reads bid fields from it, treating a null
 * payload as empty.
 */
package app.bid.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class BidResponse {

    @NonNull
    private String placementId;
    @Nullable
    private JSONObject payload;

    public BidResponse(@NonNull String placementId, @Nullable JSONObject payload) {
        this.placementId = placementId;
        this.payload = payload;
    }

    public final double getBuyerPrice() {
        if (payload == null) return 0;
        // optDouble returns NaN, not zero, when the payload has no numeric buyerPrice.
        return payload.optDouble("buyerPrice");
    }

    @Nullable
    public final String getBidKeyword() {
        if (payload == null) return null;
        return payload.optString("bidKeyword");
    }

    public final JSONObject getPayload() {
        // When there is no payload, every call returns a new empty object, so changes made to it
        // are not kept.
        return payload == null ? new JSONObject() : payload;
    }

    @NonNull
    public final String getPlacementId() {
        return placementId;
    }

}
