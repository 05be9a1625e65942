/*
 * Retrofit interface with four POST calls. Each call sends a JSON string as the body and emits the
 * server's reply as a String.
 */
package app.network.api;


import retrofit2.http.Body;
import retrofit2.http.POST;
import io.reactivex.Observable;

/**
 * Stats API interface for reporting ads and events
 */
public interface StatsApi {
    
    /**
     * Paths are relative, so they resolve under the Retrofit base URL set in StatsClient.
     */
    @POST("ads")
    Observable<String> postAds(@Body String json);
    
    @POST("ad")
    Observable<String> postAd(@Body String json);
    
    @POST("events")
    Observable<String> postEvents(@Body String json);
    
    @POST("event")
    Observable<String> postEvent(@Body String json);
}
