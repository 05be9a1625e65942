/*
 * Hosts the four-page onboarding pager and moves it forward when a guide page posts an EventBus
 * event. Pages 0 to 2 are GuideFragment instances and page 3 is GuideLastFragment. Each
 * GuideFragment posts a StatusBean that names this class and gives the page to show next.
 */
package com.zalravo.app.ui.guide;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model.StatusBean;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityGuideBinding;


import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GuideActivity extends BaseActivity<GuideViewModel, ActivityGuideBinding> {

    private FragmentStateAdapter pagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void processLogic() {
        //初始化viewPager
        pagerAdapter = new GuidePagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void setListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPageEvent(StatusBean statusBean) {
        if (statusBean == null) return;
        String className = statusBean.getClassName();
        if (TextUtils.isEmpty(className)) return;
        if (!className.equalsIgnoreCase(GuideActivity.class.getName())) return;
        int nextPage = statusBean.getCode();
        // Only pages 1 to 3 are valid targets, and the checks above drop events naming other
        // classes; page 0 posting 1 smooth-scrolls to page 1.
        if (nextPage <= 0 || nextPage >= 4) return;
        binding.viewPager.setCurrentItem(nextPage, true);
    }

    public class GuidePagerAdapter extends FragmentStateAdapter {

        public GuidePagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions 0, 1 and 2 become GuideFragment with that index; position 3 is the last
            // page.
            if (position < 3) {
                return GuideFragment.newInstance(position);
            } else {
                return GuideLastFragment.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }
}
