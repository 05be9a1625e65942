package com.zalravo.app.ad;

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

import com.zalravo.app.R;
import com.zalravo.app.ad.impl.AdInitSetting;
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

import java.util.ArrayList;
import java.util.List;

import QFD.util.ServerDataStore;
import standin.server.ApiServer;

/** The ad config and the ad helpers of BaseViewModel, as the splash and the main screen use them. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    static final String CONFIG = "{\"admob\":{"
            + "\"302\":{\"platformPlacementId\":\"unit-302\",\"placementType\":3,\"platformType\":0,\"placementId\":302},"
            + "\"305\":{\"platformPlacementId\":\"unit-305\",\"placementType\":2,\"platformType\":0,\"placementId\":305}},"
            + "\"placements\":{\"303\":{\"platformPlacementId\":\"unit-303\",\"placementType\":2,\"platformType\":3,\"placementId\":303}},"
            + "\"extras\":{\"perLoadOpenAdT\":7,\"perLoadVPNAdT\":60}}";

    private final List<Integer> initialised = new ArrayList<>();
    private Activity activity;
    private BaseViewModel<?> viewModel;
    private int moveOns;

    @BeforeClass
    public static void startServer() {
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    @Before
    public void initAds() {
        AdConfigManager.Companion.getInstance().parserAdConfig(CONFIG, true, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        viewModel = new BaseViewModel<>(RuntimeEnvironment.getApplication());
        AdInitSetting.INSTANCE.init(activity, new AdInitSetting.OnInitAdCallback() {
            @Override
            public void onSuccess(int platformType) {
                initialised.add(platformType);
            }

            @Override
            public void onFailed(int platformType, String msg) {
            }
        });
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
        assertNull(config.getAdmobAdConfig(303));
        assertNull(config.getAdConfig(304));
        assertEquals(7, config.getPerLoadOpenAdT());
        assertEquals(30, config.getPerLoadVPNAdT());
        assertTrue(initialised.contains(0) && initialised.contains(3));

        // A reply of the stats server is only saved for the next start; the bundled default parses.
        config.parserAdConfig("{\"admob\":{}}", false, true);
        assertNotNull(config.getAdConfig(305));
        config.parserAdConfig(ServerDataStore.getInstance().readAsset("default.config"), true, false);
        assertEquals(2, config.getAdConfig(309).getPlacementType());
    }

    @Test
    public void interstitialLoadsAndShowMovesOnAfterClose() {
        viewModel.initAd(activity, 305);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.isAdAvailable(305));
        viewModel.showAd(activity, 305, () -> moveOns++, true, true);
        assertEquals(0, moveOns);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, moveOns);
        assertTrue(viewModel.isAdAvailable(305));
    }

    @Test
    public void fullNativePageOpensForItsPlacementAndCloses() {
        viewModel.initAd(activity, 302);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.showAd(activity, 302, () -> moveOns++, true, true);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullAdmobNativeAdActivity.class.getName(), opened.getComponent().getClassName());
        FullAdmobNativeAdActivity page = Robolectric.buildActivity(FullAdmobNativeAdActivity.class, opened).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("Ad", ((TextView) page.findViewById(R.id.primary)).getText().toString());
        assertEquals(0, moveOns);
        page.findViewById(R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, moveOns);
    }

    @Test
    public void withoutConfigShowAdMovesOnAtOnce() {
        assertFalse(viewModel.hasAdConfig(304));
        viewModel.showAd(activity, 304, () -> moveOns++, true, true);
        assertEquals(1, moveOns);
    }
}
