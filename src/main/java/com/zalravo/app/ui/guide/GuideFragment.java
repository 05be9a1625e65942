/*
 * Shows one of the first three onboarding pages, picking its tip image, text and highlighted dot
 * from the index stored in its arguments. Next posts an EventBus StatusBean that GuideActivity
 * turns into a page change. Skip saves the version code, opens MainActivity and posts an AdInfo
 * event.
 */
package com.zalravo.app.ui.guide;

import app.model.StatusBean;
import app.model.AdInfo;
import QFD.util.ActivityUtils;
import QFD.util.Prefs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmetGuideBinding;
import com.zalravo.app.ui.main.MainActivity;
import org.greenrobot.eventbus.EventBus;


public class GuideFragment extends
        BaseFragment<GuideFragmentViewModel, FragmetGuideBinding> implements View.OnClickListener {
    private int pageIndex;

    /**
     * The index goes into the arguments Bundle, so it is still there when the framework recreates
     * the fragment; initViews reads it back under the same "index" key.
     */
    public static GuideFragment newInstance(int pageIndex) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("index", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmet_guide;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.setOnclickListener(this);

        // Indexes other than 0, 1 or 2 match no branch and leave the layout's own images and text
        // in place.
        pageIndex = getArguments().getInt("index", 0);
        if (pageIndex == 0) {
            binding.ivGuideTip.setImageResource(R.drawable.guide_tip1);
            binding.tvGuideTip.setText(R.string.guide_tip_1);

            binding.ivGuideDot1.setImageResource(R.drawable.guide_dot_yes);
            binding.ivGuideDot2.setImageResource(R.drawable.guide_dot_not);
            binding.ivGuideDot3.setImageResource(R.drawable.guide_dot_not);
        } else if (pageIndex == 1) {
            binding.ivGuideTip.setImageResource(R.drawable.guide_tip2);
            binding.tvGuideTip.setText(R.string.guide_tip_2);

            binding.ivGuideDot1.setImageResource(R.drawable.guide_dot_not);
            binding.ivGuideDot2.setImageResource(R.drawable.guide_dot_yes);
            binding.ivGuideDot3.setImageResource(R.drawable.guide_dot_not);
        } else if (pageIndex == 2) {
            binding.ivGuideTip.setImageResource(R.drawable.guide_tip3);
            binding.tvGuideTip.setText(R.string.guide_tip_3);

            binding.ivGuideDot1.setImageResource(R.drawable.guide_dot_not);
            binding.ivGuideDot2.setImageResource(R.drawable.guide_dot_not);
            binding.ivGuideDot3.setImageResource(R.drawable.guide_dot_yes);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_guide_next:
                StatusBean statusBean = new StatusBean();
                // Asks for the following page: page 0 requests 1 and page 2 requests 3, the last
                // page; GuideActivity ignores the event unless the class name matches.
                statusBean.setCode(pageIndex + 1);
                statusBean.setClassName(GuideActivity.class.getName());
                EventBus.getDefault().post(statusBean);
                break;
            case R.id.iv_guide_skip:
                // Saves the current version code under "curVCode" before leaving the guide, then
                // starts MainActivity through ActivityUtils and posts an empty AdInfo event for
                // its subscribers.
                Prefs.putInt("curVCode", viewModel.getVersionCode());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                ActivityUtils.startIntentAndFinish(getActivity(), intent, true);

                EventBus.getDefault().post(new AdInfo());
                break;
        }
    }
}
