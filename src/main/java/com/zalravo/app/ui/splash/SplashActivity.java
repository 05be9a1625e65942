/*
 * Launch screen that shows the logo, waits 1.5 seconds and then opens either the guide or the main
 * screen, finishing itself.
 */
package com.zalravo.app.ui.splash;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivitySplashBinding;
import QFD.util.ActivityUtils;
import QFD.util.ImageHelper;
import QFD.util.Prefs;
import com.zalravo.app.ui.guide.GuideActivity;
import com.zalravo.app.ui.main.MainActivity;


import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashViewModel, ActivitySplashBinding> {

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void processLogic() {
        ImageHelper.getInstance().displayResourceDirect(R.drawable.ic_logo, binding.ivLogo);
        // Bound to the lifecycle, so leaving the screen before 1500 ms cancels the navigation.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(aLong -> {
                    navigateNext();
                });
    }


    @Override
    public void setListener() {

    }

    private void navigateNext() {
        // 判断之前是否是老用户，老用户跳转到首页，新用户跳转到引导页面
        int spVersionCode = Prefs.get("curVCode", 0);
        int versionCode = mViewModel.getVersionCode(this);

        // A stored value of 0, which is the default when nothing was saved, or a value below the
        // current version opens the guide. Stored 12 with current 13 goes to GuideActivity, stored
        // 13 goes to MainActivity, and a stored value above the current one also goes to
        // MainActivity.
        if (spVersionCode == 0 || spVersionCode < versionCode) {
            ActivityUtils.startActivityClassAndFinish(this, GuideActivity.class, true);
        } else {
            ActivityUtils.startActivityClassAndFinish(this, MainActivity.class, true);
        }
    }
}
