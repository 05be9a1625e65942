/*
 * Checks the ad config parser and BaseViewModel's ad helpers the way the splash and main screens
 * call them. Before each test, CONFIG is parsed, a plain activity and view model are built, and
 * the ad SDKs are initialised, with each platform type that reports success recorded. useNetworks
 * swaps in NETWORKS for tests spanning several networks. Tests reach into the SDK ad objects by
 * reflection (sdkAd, field) to fire load, display and failure callbacks by hand. They then check
 * that the move-on callback given to showAd runs exactly once. The config manager and ad factory
 * are singletons that outlive a test, so the bundled default config is restored after each one.
 */
package com.zalravo.app.ad;

import static com.zalravo.app.StartApp.setField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.zalravo.app.R;
import com.zalravo.app.ad.impl.AdInitSetting;
import com.zalravo.app.ad.manager.AdsFactoryImpl;
import com.zalravo.app.ad.manager.IAds;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.base.BaseViewModel;
import com.zalravo.app.ui.admob.FullAdmobNativeAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import QFD.util.ServerDataStore;
import standin.server.ApiServer;

/** The ad config and the ad helpers of BaseViewModel, as the splash and the main screen use them. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Keys are placement ids as strings. 303 appears only under "placements", with platformType 3,
     * and 304 is absent; configAnswersPerPlacement and withoutConfigShowAdMovesOnAtOnce rely on
     * this.
     */
    static final String CONFIG = "{\"admob\":{"
            + "\"302\":{\"platformPlacementId\":\"unit-302\",\"placementType\":3,\"platformType\":0,\"placementId\":302},"
            + "\"305\":{\"platformPlacementId\":\"unit-305\",\"placementType\":2,\"platformType\":0,\"placementId\":305}},"
            + "\"placements\":{\"303\":{\"platformPlacementId\":\"unit-303\",\"placementType\":2,\"platformType\":3,\"placementId\":303}},"
            + "\"extras\":{\"perLoadOpenAdT\":7,\"perLoadVPNAdT\":60}}";

    /** Admob interstitial 301, rewarded 306, native 308, full native 302; AppLovin 304, 307; InMobi 309. */
    static final String NETWORKS = "{\"admob\":{"
            + "\"302\":{\"platformPlacementId\":\"full-302\",\"placementType\":3,\"platformType\":0,\"placementId\":302},"
            + "\"301\":{\"platformPlacementId\":\"n-301\",\"placementType\":2,\"platformType\":0,\"placementId\":301},"
            + "\"306\":{\"platformPlacementId\":\"n-306\",\"placementType\":4,\"platformType\":0,\"placementId\":306},"
            + "\"308\":{\"platformPlacementId\":\"n-308\",\"placementType\":3,\"platformType\":0,\"placementId\":308},"
            + "\"307\":{\"platformPlacementId\":\"n-307\",\"placementType\":4,\"platformType\":3,\"placementId\":307}},"
            + "\"placements\":{"
            + "\"304\":{\"platformPlacementId\":\"n-304\",\"placementType\":2,\"platformType\":3,\"placementId\":304},"
            + "\"309\":{\"platformPlacementId\":\"9309\",\"placementType\":2,\"platformType\":9,\"placementId\":309}}}";
    /**
     * Both methods are supplied so the AppLovin failure callbacks can be fed by hand.
     */
    static final MaxError MAX_ERROR = new MaxError() {
        public String getMessage() { return "no fill"; }
        public String getAdLoadFailureInfo() { return "no fill"; }
    };

    /**
     * This collects the platform types whose init reported success, filled by the callback in
     * initAds.
     */
    private final List<Integer> initialised = new ArrayList<>();
    private Activity activity;
    private BaseViewModel<?> viewModel;
    /**
     * This counts calls of the move-on callback; tests reset it and expect exactly 1.
     */
    private int moveOns;

    @BeforeClass
    public static void startServer() {
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    @Before
    public void initAds() {
        // Parsed with true, false, the config answers right away; the later false, true call in
        // configAnswersPerPlacement leaves the answers unchanged.
        AdConfigManager.Companion.getInstance().parserAdConfig(CONFIG, true, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        viewModel = new BaseViewModel<>(RuntimeEnvironment.getApplication());
        // Init runs per configured platform, and each success adds its type to initialised.
        AdInitSetting.INSTANCE.init(activity, new AdInitSetting.OnInitAdCallback() {
            @Override
            public void onSuccess(int platformType) {
                initialised.add(platformType);
            }

            @Override
            public void onFailed(int platformType, String msg) {
            }
        });
        // Idling lets init callbacks posted to the main looper run before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The config outlives the test in this JVM: later tests start from the bundled default again. */
    @After
    public void restoreBundledConfig() {
        AdConfigManager.Companion.getInstance().parserAdConfig(ServerDataStore.getInstance().readAsset("default.config"), true, false);
    }

    @Test
    public void configAnswersPerPlacement() {
        AdConfigManager config = AdConfigManager.Companion.getInstance();
        assertEquals("unit-305", config.getAdConfig(305).getPlatformPlacementId());
        assertEquals("unit-303", config.getAdConfig(303).getPlatformPlacementId());
        // 303 exists only outside the admob map, so the admob lookup is null while the general
        // lookup finds it.
        assertNull(config.getAdmobAdConfig(303));
        assertNull(config.getAdConfig(304));
        assertEquals(7, config.getPerLoadOpenAdT());
        assertEquals(30, config.getPerLoadVPNAdT());
        // CONFIG uses platform types 0 and 3, and both must have reported a successful init.
        assertTrue(initialised.contains(0) && initialised.contains(3));

        // A reply of the stats server is only saved for the next start; the bundled default parses.
        config.parserAdConfig("{\"admob\":{}}", false, true);
        // After the false, true parse of an empty admob map, 305 still resolves, so the current
        // config was not replaced.
        assertNotNull(config.getAdConfig(305));
        config.parserAdConfig(ServerDataStore.getInstance().readAsset("default.config"), true, false);
        assertEquals(2, config.getAdConfig(309).getPlacementType());
    }

    @Test
    public void interstitialLoadsAndShowMovesOnAfterClose() {
        // initAd starts the load; the idle below delivers its callback, after which the ad counts
        // as available.
        viewModel.initAd(activity, 305);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.isAdAvailable(305));
        // For a loaded interstitial, move-on is not called synchronously. The close arrives
        // through the looper, which is why the count is 0 until the idle.
        viewModel.showAd(activity, 305, () -> moveOns++, true, true);
        assertEquals(0, moveOns);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, moveOns);
        // Availability after the close shows a new load was made for the next show.
        assertTrue(viewModel.isAdAvailable(305));
    }

    @Test
    public void fullNativePageOpensForItsPlacementAndCloses() {
        // 302 has placementType 3 in CONFIG, and showing it opens a full-screen native page
        // instead of an SDK screen.
        viewModel.initAd(activity, 302);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.showAd(activity, 302, () -> moveOns++, true, true);
        // The page is started from the given activity, so its intent is read from that activity's
        // shadow.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullAdmobNativeAdActivity.class.getName(), opened.getComponent().getClassName());
        FullAdmobNativeAdActivity page = Robolectric.buildActivity(FullAdmobNativeAdActivity.class, opened).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("Ad", ((TextView) page.findViewById(R.id.primary)).getText().toString());
        assertEquals(0, moveOns);
        // Move-on waits for the page's cancel button, which also finishes the page.
        page.findViewById(R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, moveOns);
    }

    @Test
    public void withoutConfigShowAdMovesOnAtOnce() {
        // 304 is not in CONFIG, so showAd calls move-on at once, without any looper idle.
        assertFalse(viewModel.hasAdConfig(304));
        viewModel.showAd(activity, 304, () -> moveOns++, true, true);
        assertEquals(1, moveOns);
    }

    /** A failed show moves the flow on once, and the reload after it gets a fresh ad. */
    @Test
    public void failedShowMovesOnAndReloads() throws Exception {
        // NETWORKS adds the AppLovin and InMobi placements that CONFIG lacks and initialises their
        // SDKs.
        useNetworks();
        for (int id : new int[] {301, 306, 304, 307, 309}) {
            viewModel.initAd(activity, id);
            shadowOf(Looper.getMainLooper()).idle();
            // The counter is reset per placement so each one is checked for a single move-on.
            moveOns = 0;
            viewModel.showAd(activity, id, () -> moveOns++, true, true);
            // The SDK reports a failed display; the stand-in's own display and close are cut off.
            Object failed = sdkAd(id);
            // Each SDK reports a failed display through its own listener type, so the failure is
            // fired the way that SDK would.
            if (failed instanceof InMobiInterstitial) {
                ((InterstitialAdEventListener) field(failed, "listener")).onAdDisplayFailed((InMobiInterstitial) failed);
            } else if (id == 301 || id == 306) {
                // The admob callback is taken and then removed from the ad before the failure
                // fires, so no later dismissal from the ad can call move-on a second time.
                FullScreenContentCallback callback = (FullScreenContentCallback) failed.getClass().getMethod("getFullScreenContentCallback").invoke(failed);
                failed.getClass().getMethod("setFullScreenContentCallback", FullScreenContentCallback.class).invoke(failed, (Object) null);
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            } else {
                // As with admob, the AppLovin listener is cleared before the failure is fired,
                // leaving that one call as the only report.
                MaxAdListener listener = (MaxAdListener) field(failed, "listener");
                setField(failed.getClass(), failed, "listener", null);
                listener.onAdDisplayFailed(() -> "unit", MAX_ERROR);
            }
            // The message names the placement, so a failure shows which network broke.
            assertEquals("" + id, 1, moveOns);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("" + id, viewModel.isAdAvailable(id));
            // Other placements must hold a new SDK object after the reload. 307 is excepted
            // because sdkAd gets it from MaxRewardedAd.getInstance for its unit, which hands back
            // the same object.
            assertTrue("" + id, id == 307 || sdkAd(id) != failed);
        }
    }

    /** A failed load, or a loaded ad that is no longer ready (expired), does not stop the next load. */
    @Test
    public void failedOrExpiredLoadIsRetried() throws Exception {
        useNetworks();
        for (int id : new int[] {304, 307, 309}) {
            viewModel.initAd(activity, id);
            shadowOf(Looper.getMainLooper()).idle();
            Object sdkAd = sdkAd(id);
            // Clearing ready on the SDK object makes the loaded ad look expired to the view model.
            setField(sdkAd.getClass(), sdkAd, "ready", false); // expired, or (307) the load failed
            if (id == 307) {
                ((MaxAdListener) field(sdkAd, "listener")).onAdLoadFailed("n-307", MAX_ERROR);
            }
            assertFalse("" + id, viewModel.isAdAvailable(id));
            // A second initAd must start a fresh load rather than keep the stale or failed ad.
            viewModel.initAd(activity, id);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("" + id, viewModel.isAdAvailable(id));
        }
    }

    @Test
    public void destroyedNativeAdsAreNoLongerShown() {
        useNetworks();
        viewModel.initAd(activity, 308);
        viewModel.initAd(activity, 302);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.isAdAvailable(308) && viewModel.isAdAvailable(302));
        // onDestroy on each IAds wrapper must make its ad unavailable.
        ad(308).onDestroy(308);
        ad(302).onDestroy(302);
        assertFalse(viewModel.isAdAvailable(308));
        assertFalse(viewModel.isAdAvailable(302));
        viewModel.showAd(activity, 302, () -> moveOns++, true, true);
        // A destroyed full native ad opens no page, and move-on runs at once instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, moveOns);
    }

    /** Every destroyed activity leaves the tracker, also when another screen is in front by then. */
    @Test
    public void destroyedActivityLeavesTheTracker() throws Exception {
        // The earlier activity is destroyed only after a ListActivity has come in front of it.
        ActivityController<Activity> earlier = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(android.app.ListActivity.class).setup();
        earlier.pause().stop().destroy();
        // mActivities is a static list, so it is read with a null target.
        Field list = AppOpenManager.class.getDeclaredField("mActivities");
        list.setAccessible(true);
        assertFalse(((List<?>) list.get(null)).contains(earlier.get()));
    }

    private void useNetworks() {
        // Re-running init after the parse starts the SDKs for the platform types that NETWORKS
        // adds.
        AdConfigManager.Companion.getInstance().parserAdConfig(NETWORKS, true, false);
        AdInitSetting.INSTANCE.init(activity, new AdInitSetting.OnInitAdCallback() {
            public void onSuccess(int platformType) { }
            public void onFailed(int platformType, String msg) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The factory singleton keeps one IAds wrapper per placement id.
     */
    private static IAds ad(int id) {
        return AdsFactoryImpl.Companion.getInstance().getAd(id);
    }

    private Object sdkAd(int id) throws Exception {
        // The SDK object sits in a different place per network. Admob rewarded keeps it in
        // rewardedAd, AppLovin rewarded is fetched per unit, and the rest sit in pageAdMap keyed
        // by platform placement id, for example "n-304" for 304 and "9309" for 309.
        if (id == 306) return field(ad(id), "rewardedAd");
        if (id == 307) return MaxRewardedAd.getInstance("n-307", activity);
        return ((Map<?, ?>) field(ad(id), "pageAdMap")).get(id == 309 ? "9309" : "n-" + id);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField on the runtime class does not search superclasses, so name must be
        // declared on the object's own class.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
