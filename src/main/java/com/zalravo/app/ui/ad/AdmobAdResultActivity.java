/*
 * Shows a result screen whose body fragment is picked by the "placementId" intent extra, with a
 * title, up to two buttons and a native ad slot. processLogic defers init by a 50 ms timer bound
 * to the lifecycle. init copies the intent extras into fields, adds the matching fragment, sets up
 * the buttons and loads the ad for placement 308. The back key, the back icon and the buttons go
 * through showAdThenFinish, which shows ad 311 first for placement 302. Under 306, button 1 posts
 * StatusBean events over EventBus, and onServerMessageEvent relabels button 1 from events
 * addressed to this class.
 */
package com.zalravo.app.ui.ad;

import app.model.StatusBean;
import QFD.util.Logger;


import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zalravo.app.R;
import com.zalravo.app.ad.impl.admob.AdmobNativeAd;
import com.zalravo.app.ad.listener.AdLoadListener;
import com.zalravo.app.ad.listener.AdShowListener;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.ad.manager.AdsFactoryImpl;
import com.zalravo.app.ad.manager.IAds;
import com.zalravo.app.ad.model.AdLoadConfig;
import com.zalravo.app.ad.model.AdModels;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityAdmobAdResultBinding;
import com.zalravo.app.databinding.ViewStubAdmobNativeAdBinding;
import com.zalravo.app.ui.ad.addtime.AdmobAddTimeFragment;
import com.zalravo.app.ui.ad.testresult.AdmobTestResultFragment;
import com.zalravo.app.ui.ad.vpnoff.AdmobVpnOffFragment;
import com.zalravo.app.ui.ad.vpnstarted.AdmobVpnStartedFragment;
import com.zalravo.app.ui.main.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdmobAdResultActivity extends BaseActivity<AdmobAdResultViewModel, ActivityAdmobAdResultBinding>
        implements View.OnClickListener {
    /**
     * Set in init from the intent, defaulting to 302. It picks the fragment, decides how button 1
     * reacts and decides whether closing shows an ad first.
     */
    private int placementId;

    /**
     * Config for placement 308, fetched in init; while it is null, loadAd returns without loading
     * anything.
     */
    private AdModels.AdPlacement adPlacement;
    private String title;
    private String source;
    /**
     * Button labels taken from the intent; a null or empty label hides its button, and
     * onServerMessageEvent can replace btn1Text later.
     */
    private String btn1Text;
    private String btn2Text;

    // vpn_start
    private long startTime;
    /**
     * Read in init along with startTime; startTime goes to the 305 fragment and these three go to
     * the 302 fragment.
     */
    private String startIp;
    private String callingCode;
    private String location;

    // vpn_off
    private String offIp;
    /**
     * Read in init with a default of 0 and passed, together with offIp and resourceId, to the 303
     * fragment.
     */
    private long txBytes, rxBytes, duration;
    private int resourceId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_admob_ad_result;
    }

    @Override
    public void processLogic() {
        Logger.debug("Source: " + source);
        // Routes the layout's click bindings to onClick.
        binding.setOnclickListener(this);
        // Initialize shortly after the layout is set up, on the main thread
        Observable.timer(50L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onInitTimer);
    }

    /**
     * The tick value is ignored; the timer only triggers init.
     */
    private void onInitTimer(Long tick) throws Exception {
        init();
    }

    /**
     * Each button is shown with its label only when that label is non-empty; otherwise it is set
     * to GONE and takes no space.
     */
    private void updateButtons() {
        if (TextUtils.isEmpty(btn1Text)) {
            binding.firstAdButton.setVisibility(View.GONE);
        } else {
            binding.firstAdButton.setVisibility(View.VISIBLE);
            binding.firstAdButton.setText(btn1Text);
        }

        if (TextUtils.isEmpty(btn2Text)) {
            binding.secondAdButton.setVisibility(View.GONE);
        } else {
            binding.secondAdButton.setVisibility(View.VISIBLE);
            binding.secondAdButton.setText(btn2Text);
        }
    }

    /**
     * A config counts as valid only if it is non-null, matches the given placement, has positive
     * start and loaded times and has a non-empty impression id. For example, a config for 308
     * checked against 311 fails.
     */
    private boolean isAdConfigValid(AdLoadConfig adLoadConfig, int placementId) {
        if (adLoadConfig == null) return false;
        if (adLoadConfig.getPlacementId() != placementId) return false;
        if (adLoadConfig.getStartLoadT() <= 0) return false;
        if (adLoadConfig.getLoadedT() <= 0) return false;
        if (TextUtils.isEmpty(adLoadConfig.getImpressionId())) return false;

        return true;
    }

    /**
     * Static entry to the private check, called by the anonymous listeners with
     * AdmobAdResultActivity.this.
     */
    public static boolean checkAdConfig(AdmobAdResultActivity adResultActivity, AdLoadConfig adLoadConfig, int placementId) {
        return adResultActivity.isAdConfigValid(adLoadConfig, placementId);
    }

    private void showAdThenFinish() {
        // Only the VPN-started screen shows an ad before closing
        if (placementId == 302) {
            // Finishing is handed to the closeActivity callback given to the view model instead of
            // being done here.
            mViewModel.showAd(this, 311, this::closeActivity, true, true);
        } else {
            finish();
        }
    }

    /**
     * Fills every field from the intent first, then adds the fragment, sets the buttons and starts
     * the ad load, because each of those steps reads the fields set above.
     */
    private void init() {
        placementId = getIntent().getIntExtra("placementId", 302);

        title = getIntent().getStringExtra("title");
        source = getIntent().getStringExtra("source");
        btn1Text = getIntent().getStringExtra("btn1String");
        btn2Text = getIntent().getStringExtra("btn2String");
        // A null or empty title falls back to the title_tip string.
        binding.title.setText(TextUtils.isEmpty(title) ? getString(R.string.title_tip) : title);

        // vpn_start
        startTime = getIntent().getLongExtra("startT", 0);
        startIp = getIntent().getStringExtra("startIp");
        callingCode = getIntent().getStringExtra("callingCode");
        location = getIntent().getStringExtra("location");

        // vpn_off
        offIp = getIntent().getStringExtra("offIp");
        txBytes = getIntent().getLongExtra("tx", 0);
        rxBytes = getIntent().getLongExtra("rx", 0);
        duration = getIntent().getLongExtra("duration", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);

        // Only placement 308's config is fetched, whatever placementId holds.
        adPlacement = AdConfigManager.Companion.getInstance().getAdConfig(308);

        addFragmentForPlacement();
        updateButtons();
        loadAd();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Adds exactly one fragment to fl_container for 305, 306, 302 or 303, and any other id leaves
     * the container empty. commitAllowingStateLoss lets the commit proceed even after state has
     * been saved.
     */
    private void addFragmentForPlacement() {
        if (placementId == 305) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AdmobAddTimeFragment.newInstance(startTime))
                    .commitAllowingStateLoss();
        } else if (placementId == 306) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AdmobTestResultFragment.newInstance())
                    .commitAllowingStateLoss();
        } else if (placementId == 302) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AdmobVpnStartedFragment.newInstance(startIp, location, callingCode))
                    .commitAllowingStateLoss();
        } else if (placementId == 303) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AdmobVpnOffFragment.newInstance(resourceId, offIp, duration, txBytes, rxBytes))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Destroyed in onDestroy when non-null.
     */
    private NativeAd nativeAd = null;

    /**
     * Builds a listener that logs clicks and runs the config check. Then, only for an
     * AdmobNativeAd, it inflates the native-ad ViewStub and shows placement 308 in its
     * NativeAdView; other ad types are not displayed.
     */
    private void displayAd(IAds ad) {
        AdShowListener adShowListener = new AdShowListener() {
            @Override
            public void onAdClicked(int placementId, AdLoadConfig adLoadConfig) {
                Logger.debug(placementId + ", onAdClicked");

                if (!checkAdConfig(AdmobAdResultActivity.this, adLoadConfig, placementId)) return;
            }

            @Override
            public void onAdImpression(int placementId, AdLoadConfig adLoadConfig) {
                if (!checkAdConfig(AdmobAdResultActivity.this, adLoadConfig, placementId)) return;
            }

            @Override
            public void onAdClosed(int placementId, boolean isAutoClose, boolean earnedReward, AdLoadConfig adLoadConfig) {

            }
        };

        if (ad instanceof AdmobNativeAd) {
            // A ViewStub can be inflated only once and a second inflate throws, so displayAd must
            // run at most once per activity instance.
            ViewStubAdmobNativeAdBinding viewStubBinding = DataBindingUtil.getBinding(binding.nativeAdStub.getViewStub().inflate());
            NativeAdView nativeAdView = viewStubBinding.nativeAdView;
            ((AdmobNativeAd) ad).admobShow(308, nativeAdView, adShowListener);
        }
    }

    /**
     * Static entry to displayAd, called from the load listener.
     */
    public static void showAd(AdmobAdResultActivity adResultActivity, IAds ad) {
        adResultActivity.displayAd(ad);
    }

    /**
     * Shows the factory's 308 ad at once if it is already available; otherwise it starts a load
     * and shows the ad from onAdLoaded.
     */
    private void loadAd() {
        if (adPlacement == null) return;

        // This local shadows the placementId field, so the screen's own placement never changes
        // which ad is loaded.
        int placementId = 308;
        IAds ads = AdsFactoryImpl.Companion.getInstance().getAd(placementId);
        // No ad while its network's SDK has not finished init.
        if (ads == null) return;
        if (ads.isAvailable(placementId)) {
            Logger.debug(placementId + ", isAvailable, to show");
            displayAd(ads);
            return;
        }

        ads.init(this, placementId, new AdLoadListener() {
            @Override
            public void onAdLoaded(int placementId, AdLoadConfig adLoadConfig) {
                Logger.error(placementId + ", onAdLoaded");
                // The ad is shown only if it is still reported available when the load callback
                // arrives.
                if (!ads.isAvailable(placementId)) {
                    return;
                }

                showAd(AdmobAdResultActivity.this, ads);

                // The check runs after the ad is shown, so it only gates the timing log; for
                // example, start 1000 and loaded 1450 log a diff of 450.
                if (!checkAdConfig(AdmobAdResultActivity.this, adLoadConfig, placementId)) return;

                Logger.debug(placementId + ", Load diff: " + (adLoadConfig.getLoadedT() - adLoadConfig.getStartLoadT()));
            }

            @Override
            public void onAdFailedToLoad(int placementId, String errMsg, AdLoadConfig adLoadConfig) {
                Logger.error(placementId + ", errMsg: " + errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon and button 2 always go through showAdThenFinish, while button 1 depends on
        // placementId.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_admob_2:
                showAdThenFinish();
                break;

            case R.id.btn_admob_1:
                if (placementId == 305) {
                    showAdThenFinish();
                } else if (placementId == 306) {
                    // For 306, the action follows button 1's current label. Testing does nothing,
                    // retry posts a 306 event to AdmobTestResultFragment and stays open, repair
                    // posts one to MainActivity and finishes, and any other label does nothing.
                    if (btn1Text.equalsIgnoreCase(getString(R.string.btn_testing))) return;

                    if (btn1Text.equalsIgnoreCase(getString(R.string.btn_retry))) {
                        StatusBean bean = new StatusBean();
                        bean.setCode(306);
                        bean.setMessage(getString(R.string.btn_retry));
                        bean.setClassName(AdmobTestResultFragment.class.getName());
                        EventBus.getDefault().post(bean);
                    } else if (btn1Text.equalsIgnoreCase(getString(R.string.btn_repair))) {
                        StatusBean bean = new StatusBean();
                        bean.setCode(306);
                        bean.setMessage(getString(R.string.btn_repair));
                        bean.setClassName(MainActivity.class.getName());
                        EventBus.getDefault().post(bean);

                        finish();
                    }
                } else if (placementId == 302) {
                    showAdThenFinish();
                } else if (placementId == 303) {
                    showAdThenFinish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and routed through showAdThenFinish, so it
        // behaves like the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAdThenFinish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerMessageEvent(StatusBean bean) {
        // Acts only on events whose className matches this class ignoring case, whose code is 306
        // and whose message is testing, retry or repair.
        if (bean == null) return;

        String className = bean.getClassName();
        if (TextUtils.isEmpty(className)) return;
        if (!className.equalsIgnoreCase(AdmobAdResultActivity.class.getName())) return;

        if (bean.getCode() == 306) {
            String msg = bean.getMessage();
            if (TextUtils.isEmpty(msg)) return;

            if (msg.equalsIgnoreCase(getString(R.string.btn_testing)) ||
                    msg.equalsIgnoreCase(getString(R.string.btn_retry)) ||
                    msg.equalsIgnoreCase(getString(R.string.btn_repair))
            ) {
                // Updating btn1Text as well keeps onClick's label comparisons in step with the
                // text on screen.
                btn1Text = msg;
                binding.firstAdButton.setText(msg);
            }
        }
    }
}
