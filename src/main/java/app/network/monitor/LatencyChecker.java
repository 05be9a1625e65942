/*
 * Checks whether a URL answers and measures its round-trip time through one shared OkHttp client.
 * isUrlReachable and measureMedianLatency call executeWithRetry on the caller's thread.
 * observeGoogleReachability and measureLatencyAsync run them on an RxJava io thread against
 * ApiUrls.redirect of the Google home page and deliver results on the main thread. Short timeouts
 * and disabled automatic retry leave retry decisions to executeWithRetry.
 */
package app.network.monitor;


import QFD.util.Logger;

import app.vpn.core.ApiUrls;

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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LatencyChecker {
    private OkHttpClient client;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LatencyChecker INSTANCE;
    private LatencyChecker() {
        client = createClient();
    }



    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);

        // Turned off so that OkHttp does not repeat attempts on its own, and executeWithRetry
        // alone decides how many attempts happen.
        builder.retryOnConnectionFailure(false);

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
     * Makes up to three attempts, and only status 200 counts. A redirect ends the retries at once
     * and yields false.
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
     * The LiveData is returned immediately, and true or false is posted later from the main
     * thread.
     */
    public MutableLiveData<Boolean> observeGoogleReachability(){
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.fromCallable(()->{
            return LatencyChecker.getInstance().isUrlReachable(ApiUrls.redirect("https://www.google.com/"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bool->{
            data.postValue(bool);
        });
        return data;
    }

    /**
     * Sends the request the given number of times, one attempt each, one after another. Each 200
     * response's latency comes from OkHttp's sent and received timestamps. After sorting, the
     * element at size/2 is taken: samples 40, 10, 30, 20 sort to 10, 20, 30, 40, giving 30.
     * Returns -1 when no request succeeds or when times is zero or less.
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
     * Reports the median of five samples. If none succeed, or the 20-second timeout fires, it
     * reports unreachable with the elapsed time since startMills divided by five, so startMills
     * must come from elapsedRealtime.
     */
    public void measureLatencyAsync(long startMills, LatencyCallback callback){
        Observable.fromCallable(()->{
            long latency =  LatencyChecker.getInstance().measureMedianLatency(ApiUrls.redirect("https://www.google.com/"),5);
            return latency;
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS)
               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                   @Override
                   public void onSubscribe(@NonNull Disposable d) {

                   }

               @Override
               public void onNext(@NonNull Long ret) {
                   boolean unReachable = ret <= 0;
                   // A median of 0 also counts as unreachable. For example, a start of 1000 and a
                   // current time of 16000 give an estimate of 3000 ms per sample.
                   long latency = unReachable?(SystemClock.elapsedRealtime()-startMills)/5:ret;
                    if(callback != null){
                        callback.onResult(unReachable,startMills,!unReachable?ret:latency);
                    }
               }

               @Override
               public void onError(@NonNull Throwable e) {
                   // This path covers the timeout and any thrown error, and it uses the same
                   // five-way split of the elapsed time.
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
     * The do-while always makes at least one attempt, so a retryTime of 0 or 1 both mean a single
     * try. The loop stops on a redirect or a 2xx response. It returns the last response obtained,
     * which may be an error status, or null if every attempt threw.
     */
    private Response executeWithRetry(Request request, int retryTime) {
        Response response = null;
        int i = 0;
        do {
            Call call = client.newCall(request);
            try {
               response = call.execute();
               // Only the status and timestamps are read, so the body is released at once.
               response.close();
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
