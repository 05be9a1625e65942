package app.network.monitor;

import X6b.b40.Gz6xW.hq6;
import X6b.b40.Iop6;
import X6b.b40.RA4.X6b.V005C;
import X6b.b40.v862;

import QFD.util.Logger;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lazily created singleton that shares one OkHttpClient, so repeated checks reuse pooled
 * connections.
 */
public class LatencyChecker {
    private OkHttpClient client;
    private static LatencyChecker INSTANCE;
    private LatencyChecker() {
        client = createClient();
    }



    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);

        // Retries are counted by executeWithRetry, so OkHttp adds no hidden attempts to a
        // measurement.
        builder.retryOnConnectionFailure(false);

        // Keeps up to 30 idle connections for 60 s, so later samples may skip the connect and TLS
        // handshake.
        builder.connectionPool(new ConnectionPool(30, 60000, TimeUnit.MILLISECONDS));

        OkHttpClient client = builder.build();

        client.dispatcher().setMaxRequests(20);
        client.dispatcher().setMaxRequestsPerHost(10);
        return client;
    }
    public static LatencyChecker getInstance(){
        if(INSTANCE == null){
            synchronized (LatencyChecker.class){
                if(INSTANCE == null){
                    INSTANCE = new LatencyChecker();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Makes up to three attempts. Only status 200 counts, so a redirect stops the attempts and
     * yields false.
     */
    public boolean isUrlReachable(String url){
       Request request =  new Request.Builder().url(url).get().build();
       Response response = executeWithRetry(request,3);
        if(response != null && response.code() == 200){
            return true;
        }
        return false;
    }

    /**
     * The LiveData starts empty and receives one value when the check finishes. postValue may be
     * called from any thread.
     */
    public MutableLiveData<Boolean> observeGoogleReachability(){
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Iop6.fromCallable(()->{
            return LatencyChecker.getInstance().isUrlReachable("https://www.google.com/");
        }).subscribeOn(X6b.b40.S11O1.V005C.Ta3Z()).observeOn(V005C.jF73()).subscribe(bool->{
            data.postValue(bool);
        });
        return data;
    }

    /**
     * Sends "times" sequential GETs with no retry and returns the median of the 200 responses, or
     * -1 if none succeed. Samples 120, 80, 95, 200 sort to 80, 95, 120, 200, and index 2 gives
     * 120.
     */
    public long measureMedianLatency(String url,int times) {
        long median = -1;
        Request request = new Request.Builder().url(url).get().build();
        List<Long> list = new ArrayList<>();
        int count = 0;
        while (count < times) {
            Response response = executeWithRetry(request, 0);
            if (response != null && response.code() == 200) {
                long sentAt = response.sentRequestAtMillis();
                long rcvAt = response.receivedResponseAtMillis();
                long latency = rcvAt - sentAt;
               Logger.debug("Check Connection Time "+count+": "+latency);
               list.add(latency);
            }
            count++;
        }
        if(list.size() > 0) {
            Collections.sort(list,(v1,v2)-> (int)(v1-v2));
            median = list.get(list.size() / 2);
        }
        return median;
    }
    public interface LatencyCallback{
        void onResult(boolean unReachable,long start,long latency);
    }

    /**
     * startMills must come from elapsedRealtime, since it is subtracted from it. On timeout or
     * error the result is (now - startMills)/5, e.g. 20,000 ms elapsed gives 4,000.
     */
    public void measureLatencyAsync(long startMills, LatencyCallback callback){
        Iop6.fromCallable(()->{
            long latency =  LatencyChecker.getInstance().measureMedianLatency("https://www.google.com/",5);
            return latency;
        }).subscribeOn(X6b.b40.S11O1.V005C.Ta3Z()).timeout(20, TimeUnit.SECONDS)
               .observeOn(V005C.jF73()).subscribe(new v862<Long>() {
                   @Override
                   public void onSubscribe(@X6b.b40.v4d.hu1p hq6 d) {

                   }

               @Override
               public void onNext(@X6b.b40.v4d.hu1p Long ret) {
                   // A median of 0 or below, including -1 for no successful sample, counts as
                   // unreachable. The elapsed time is then spread over the 5 attempts.
                   boolean unReachable = ret <= 0;
                   long latency = unReachable?(SystemClock.elapsedRealtime()-startMills)/5:ret;
                    if(callback != null){
                        callback.onResult(unReachable,startMills,!unReachable?ret:latency);
                    }
               }

               @Override
               public void onError(@X6b.b40.v4d.hu1p Throwable e) {
                   long endT = SystemClock.elapsedRealtime();
                   long latency = (endT - startMills)/5;
                   if(callback != null){
                       callback.onResult(true,startMills,latency);
                   }
               }

               @Override
               public void onComplete() {

               }
           });
    }


    /**
     * Always executes at least once, even for retryTime 0, and stops on a redirect or 2xx. Returns
     * the last response, which may be non-2xx, or null if every attempt threw.
     */
    private Response executeWithRetry(Request request, int retryTime) {
        Response response = null;
        int i = 0;
        do {
            Call call = client.newCall(request);
            try {
               response = call.execute();
               if(response.isRedirect()){
                   break;
               }
               if(response.isSuccessful()){
                   break;
               }
            } catch (IOException e) {

            }
            i++;
        } while (i < retryTime);
        return response;
    }
}
