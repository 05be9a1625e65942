/*
 * Full-screen native ad page: processLogic reads the ad id, source and minimum display time from
 * the intent, then shows the cached ad for that id, polling AdManager every 500 ms if it is not
 * ready yet. In parallel a 200 ms countdown from minTime seconds drives a progress view and blocks
 * Back until it reaches zero, revealing the close button near the end. On destroy the ad is
 * released and a replacement is preloaded for the same id and source.
 */
package com.zalravo.app.ui.ad;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.admob.AdConstants;
import com.zalravo.app.admob.AdManager;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityAdmobNativeAdBinding;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class AdmobNativeAdActivity extends BaseActivity<AdmobNativeAdViewModel, ActivityAdmobNativeAdBinding> implements View.OnClickListener {
    /**
     * Minimum display time in whole seconds, read from the "minT" extra.
     */
    private int minTime;
    private String adId;
    private String source;
    /**
     * Countdown state in milliseconds; starts at minTime * 1000 and also gates the Back key.
     */
    private int remainingMillis;
    private NativeAd nativeAd;

    /**
     * Optional text and icon assets hide their view when empty or null, while the call-to-action
     * text is always set; the asset views must already be registered on adView, which loadNativeAd
     * does first.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the ad assets.
        String headline = nativeAd.getHeadline();
        if (TextUtils.isEmpty(headline)) {
            adView.getHeadlineView().setVisibility(View.GONE);
        } else {
            ((TextView)adView.getHeadlineView()).setText(headline);
        }

        String body = nativeAd.getBody();
        if (TextUtils.isEmpty(body)) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView)adView.getBodyView()).setText(body);
        }

        String advertiser = nativeAd.getAdvertiser();
        if (TextUtils.isEmpty(advertiser)) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(advertiser);
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        }

        String callToAction = nativeAd.getCallToAction();
        ((Button) adView.getCallToActionView()).setText(callToAction);

        // Video lifecycle events.
        MediaContent mediaContent = nativeAd.getMediaContent();
        // The media view is only configured when the ad carries video content.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            VideoController videoController = mediaContent.getVideoController();

            // The VideoController calls methods on this object when events occur in the video
            // lifecycle.
            videoController.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });

            videoController.getVideoCurrentTime();
            videoController.getVideoDuration();
            mediaContent.getAspectRatio();
            adView.getMediaView().canResolveLayoutDirection();
            adView.getMediaView().getLayoutDirection();
            adView.getMediaView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            adView.getMediaView().canResolveLayoutDirection();
            adView.getMediaView().getLayoutDirection();
            adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.getMediaView().setMediaContent(mediaContent);
        }

        // Binding the ad comes last, after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAd() {
        NativeAdView nativeAdView = binding.nativeAdView;
        // Asset views are registered before any ad is bound so populateNativeAdView can reach them
        // through the adView getters.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.secondary));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.tertiary));
        nativeAd = AdManager.getInstance().getNativeAd(adId);
        if (nativeAd != null) {
            populateNativeAdView(nativeAd, nativeAdView);
        } else {
            // Poll until the ad has been loaded or the screen is destroyed
            Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).takeUntil(aLong -> nativeAd != null).compose(bindToLifecycle()).subscribe(aLong -> {
                // Guards against populating twice if a tick arrives after the ad was already
                // found.
                if (nativeAd != null) {
                    return;
                }
                nativeAd = AdManager.getInstance().getNativeAd(adId);
                if (nativeAd != null) {
                    populateNativeAdView(nativeAd, nativeAdView);
                }
            });
        }
    }

    private void startCountdown() {
        Observable.interval(200, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).takeUntil(aLong -> remainingMillis <= 0).compose(bindToLifecycle()).subscribe(aLong -> {
            // Example with minTime 5: remainingMillis goes 5000, 4800, ... and the first tick
            // gives percent 4800 * 100 / 5000 = 96 with label "4s"; at 800 ms (tick 21) the
            // progress view hides and close appears; at 0 (tick 25) takeUntil stops the stream.
            remainingMillis -= 200;
            if (remainingMillis < 1000) {
                binding.taskView.setVisibility(View.GONE);
                binding.close.setVisibility(View.VISIBLE);
            }
            // Integer arithmetic, so the percent and the seconds label both round down.
            int percent = remainingMillis * 100 / (minTime * 1000);
            binding.taskView.setProgressAndText(percent, remainingMillis / 1000 + "s");
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_admob_native_ad;
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        minTime = getIntent().getIntExtra("minT", AdConstants.DEFAULT_MIN_TIME);
        adId = getIntent().getStringExtra("adId");
        source = getIntent().getStringExtra("source");
        // Seeds the countdown; the Back key stays blocked until it reaches zero.
        remainingMillis = minTime * 1000;
        // Close stays hidden until the countdown drops below one second.
        binding.close.setVisibility(View.GONE);
        loadNativeAd();
        startCountdown();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shown ad is released and a new one preloaded for the same id and source, so the next
        // visit can find a cached ad.
        AdManager.getInstance().destroyAd(adId);
        AdManager.getInstance().preloadAd(MyApplication.getInstance(), adId, source, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the countdown is running, Back is consumed without reaching super, so the
            // screen cannot be left early.
            if (remainingMillis > 0) { // Back键
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
