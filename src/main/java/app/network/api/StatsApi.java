package app.network.api;

import X6b.b40.Iop6;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Stats API interface for reporting ads and events
 */
public interface StatsApi {
    
    /**
     * Bodies are raw JSON strings sent unchanged through the scalars converter, and replies come
     * back as plain strings.
     */
    @POST("ads")
    Iop6<String> postAds(@Body String json);
    
    @POST("ad")
    Iop6<String> postAd(@Body String json);
    
    @POST("events")
    Iop6<String> postEvents(@Body String json);
    
    @POST("event")
    Iop6<String> postEvent(@Body String json);
}
