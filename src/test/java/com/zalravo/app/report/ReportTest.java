/*
 * Checks reporting to a stats server started for this class. It covers request retries under a
 * test clock, splash events and ad shows being posted, the server's reply being saved and used as
 * the next start's ad config, the install referrer result being stored, and events kept across a
 * failed upload. posted collects what the server received at a single and a batch endpoint.
 * Singletons left over from earlier classes are reset by reflection before use.
 */
package com.zalravo.app.report;

import static com.zalravo.app.StartApp.launchToMain;
import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.ad.impl.AdInitSetting;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.base.BaseViewModel;
import com.zalravo.app.bean.base.ParamsBuilder;
import com.zalravo.app.bean.VpnModels;
import com.zalravo.app.MyApplicationKt;
import com.zalravo.app.modelutil.VPNParameters;
import com.zalravo.app.receiver.InstallReferrerUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import QFD.util.ServerDataStore;
import app.network.api.StatsClient;
import app.request.base.BaseRequest;
import app.request.base.ReportSwitchRequest;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.server.ApiServer;

/** User events and ad reports go to the stats server stand-in, whose reply is the ad config of the next start. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * The server is shared by the tests, and failedUploadKeepsEventsForNextTry stops it and starts
     * a new one.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // The stats client keeps the URL it was built with, maybe for an earlier test class's server.
        Field client = StatsClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // Clearing the cached client makes the next report build a new one from the current
        // api.base.url.
        client.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The ad test's config outlives it in this JVM: later tests start from the bundled default again. */
    @After
    public void restoreBundledConfig() {
        AdConfigManager.Companion.getInstance().parserAdConfig(ServerDataStore.getInstance().readAsset("default.config"), true, false);
    }

    /** Every body posted to the two endpoints of one kind, singles and batches alike. */
    private static String posted(String single, String batch) {
        // Both lists are read while holding their monitors, since printing a list iterates it. The
        // result is the two printed lists joined, such as "[...][...]".
        List<String> one = server.received(single), many = server.received(batch);
        synchronized (one) {
            synchronized (many) {
                return one + "" + many;
            }
        }
    }

    @Test
    public void retriedRequestThatKeepsFailingEndsInFailure() {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is replaced by the test clock, so time-based steps move only
        // with advanceTimeBy. I/O work runs on the calling thread through trampoline, so
        // subscriptions run synchronously.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AtomicInteger tries = new AtomicInteger();
            // defer builds a new failing source per subscription, so every retry adds one to
            // tries.
            Observable<String> down = Observable.defer(() -> {
                tries.incrementAndGet();
                return Observable.error(new IOException("down"));
            });
            List<String> failures = new ArrayList<>();
            new ReportSwitchRequest().requestWithCallback(down, new BaseRequest.RequestCallback() {
                @Override
                public void onFailed(String str) {
                    failures.add(str);
                }

                @Override
                public void onSuccess(String str) {
                }

                @Override
                public void onDuplicate(String str, int i) {
                }
            }, ParamsBuilder.create().withRetryCount(1));
            MutableLiveData<String> result = new ReportSwitchRequest().requestLiveData(down, new MutableLiveData<>(),
                    ParamsBuilder.create().withRetryCount(1));
            // Twenty seconds of test time covers every delay in both requests, and the idle then
            // delivers results posted to the main thread.
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // one try and two retries each
            assertEquals(6, tries.get());
            // The callback is called once, with a timeout text rather than the IOException the
            // source threw.
            assertEquals(Collections.singletonList("java.lang.Throwable: Request timed out"), failures);
            assertEquals("java.lang.Throwable: Request timed out", result.getValue());
        } finally {
            // The reset runs in finally so later tests get the normal schedulers even if an
            // assertion failed.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void splashStartAndEndEventsReachStatsServer() throws Exception {
        launchToMain();
        // Event 120 must be posted with result 1 and with result 0, whether sent singly or in a
        // batch.
        assertTrue(runUntil(15_000, () -> posted("event", "events").contains("\"eventId\":120,")
                && posted("event", "events").contains("\"result\":1,")));
        assertTrue(posted("event", "events").contains("\"result\":0,"));
    }

    @Test
    public void adShownAtPlacementIsReported() throws Exception {
        // Only placement 305 is configured, as an admob interstitial.
        AdConfigManager.Companion.getInstance().parserAdConfig("{\"admob\":{\"305\":{\"platformPlacementId\":\"unit-305\","
                + "\"placementType\":2,\"platformType\":0,\"placementId\":305}}}", true, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseViewModel<?> viewModel = new BaseViewModel<>(RuntimeEnvironment.getApplication());
        AdInitSetting.INSTANCE.init(activity, new AdInitSetting.OnInitAdCallback() {
            @Override
            public void onSuccess(int platformType) {
            }

            @Override
            public void onFailed(int platformType, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.initAd(activity, 305);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.showAd(activity, 305, () -> { }, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Ad reports go up every 2 s, the first 10 s after start.
        assertTrue(runUntil(15_000, () -> posted("ad", "ads").matches("(?s).*\"placementId\":305,[^}]*\"event\":1,.*")));
    }

    @Test
    public void statsReplyIsSavedAndUsedByNextStartsAdConfig() throws Exception {
        // Enqueueing an event causes an upload, and the server's reply is written to
        // default.config in the files dir.
        ReportEvent.Companion.getInstance().enqueueUserEvent(120, null, 0, 0, SystemClock.elapsedRealtime());
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.config");
        // The test waits until the file both exists and holds the server's placement id.
        assertTrue(runUntil(5_000, () -> saved.exists() && ServerDataStore.getInstance().readFile("default.config").contains("server-interstitial-302")));
        // The private constructor gives a new manager as a fresh start would, which reads the
        // saved file rather than the in-memory singleton.
        Constructor<AdConfigManager> nextStart = AdConfigManager.class.getDeclaredConstructor();
        nextStart.setAccessible(true);
        assertEquals("server-interstitial-302", nextStart.newInstance().getAdConfig(302).getPlatformPlacementId());
    }

    @Test
    public void installReferrerFailureIsStoredForLaterStarts() throws Exception {
        // No app store here, so the referrer client fails; that answer is stored and not asked again.
        // The util is a JVM-wide singleton: an earlier test's start may already have used its one answer.
        Field completed = InstallReferrerUtil.class.getDeclaredField("mCompleted");
        completed.setAccessible(true);
        ((AtomicBoolean) completed.get(InstallReferrerUtil.Companion.getInstance())).set(false);
        MyApplicationKt.INSTANCE.fetchInstallReferrer(RuntimeEnvironment.getApplication());
        // A non-null referrer means an answer was stored, even a failed one.
        assertTrue(runUntil(5_000, () -> VPNParameters.Companion.getInstance().getInstallReferrer() != null));
    }

    @Test
    public void failedUploadKeepsEventsForNextTry() throws Exception {
        // With the server stopped, the upload of the event below fails.
        server.stop();
        ReportEvent.Companion.getInstance().enqueueUserEvent(121, "kept", 0, 0, SystemClock.elapsedRealtime());
        // This leaves time for the failed upload attempt to happen.
        runUntil(2_500, () -> false);
        List<VpnModels.EventReport> pending = UserEventQueue.Companion.getInstance().getAll();
        assertTrue(pending != null && pending.stream().anyMatch(e -> e.eventId == 121));
        // Event 121 reaching the new server shows the kept event is sent on a later try.
        server = ApiServer.start();
        assertTrue(runUntil(5_000, () -> posted("event", "events").contains("\"eventId\":121,")));
    }
}
