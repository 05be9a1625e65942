/*
 * Builds a Retrofit implementation of StatsApi once and serves it from a lazily created singleton.
 * The OkHttp client attaches one header, read from string resources, to each request. It also sets
 * 10-second connect and read timeouts and a hostname verifier from SslHelper. Scalar converters
 * carry the String bodies, and the RxJava2 adapter returns Observables.
 */
package app.network.api;

import app.config.AppConfig;
import app.vpn.core.ApiUrls;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Stats Client for advertisement and event reporting
 */
public class StatsClient {
    private StatsApi statsApi;
    private Retrofit retrofit;
    private static StatsClient instance = null;

    private StatsClient() {
        initClient();
    }

    private void initClient() {
        // Read once, when the client is built, so later resource changes do not reach the header.
        String key = MyApplication.getInstance().getString(R.string.header_key_session);
        String value = MyApplication.getInstance().getString(R.string.header_value_session);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .hostnameVerifier(SslHelper.getHostnameVerifier())
                .addInterceptor(chain -> {
                    // The interceptor adds the header to every request made through this client.
                    Request request = chain.request().newBuilder()
                            .addHeader(key, value)
                            .build();
                    return chain.proceed(request);
                })
                .build();

        // Retrofit requires the base URL to end with a slash, and the relative paths in StatsApi
        // resolve under it. ApiUrls points it at the server stand-in when api.base.url is set.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.redirect(AppConfig.STATS_BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        statsApi = retrofit.create(StatsApi.class);
    }

    public static StatsClient getInstance() {
        if (instance == null) {
            synchronized (StatsClient.class) {
                if (instance == null) {
                    instance = new StatsClient();
                }
            }
        }
        return instance;
    }

    public StatsApi getApi() {
        // Reads the static instance, not this, so call it through getInstance().
        return instance.statsApi;
    }
}
