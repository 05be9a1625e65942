/*
 * Shows the last page of the onboarding pager: a text line whose trailing policy part links to
 * WebViewActivity, plus next and skip buttons. Both buttons store the version code under
 * "curVCode", start MainActivity through ActivityUtils and post an AdInfo event. It uses the same
 * view model type as GuideFragment.
 */
package com.zalravo.app.ui.guide;

import QFD.util.ActivityUtils;
import QFD.util.Prefs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.AdInfo;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmentGuideLastBinding;
import com.zalravo.app.ui.main.MainActivity;
import com.zalravo.app.ui.web.WebViewActivity;
import org.greenrobot.eventbus.EventBus;


public class GuideLastFragment extends
        BaseFragment<GuideFragmentViewModel, FragmentGuideLastBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_last;
    }

    @Override
    public void setListener() {

    }

    /**
     * Takes no arguments, unlike GuideFragment; GuidePagerAdapter creates it for position 3.
     */
    public static GuideLastFragment newInstance() {
        return new GuideLastFragment();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.setOnclickListener(this);

        String firstText = getString(R.string.guide_tip_4_bottom);
        String lastText = getString(R.string.guide_tip_4_policy);

        // The span begins at firstText.length(), covering the space and the policy text; a
        // 10-character first part gives a span from index 10 to the end.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(firstText + " " + lastText);
        spannableStringBuilder.setSpan(new PolicySpan(), firstText.length(), spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Taps only reach a ClickableSpan when LinkMovementMethod is set; the transparent
        // highlight stops the text flashing when tapped.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPolicy.setHighlightColor(getResources().getColor(R.color.transparent));
        binding.tvPolicy.setText(spannableStringBuilder);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_next:
            case R.id.iv_guide_skip:
                // The version code is stored before the activity is left; both buttons take this
                // one path.
                Prefs.putInt("curVCode", viewModel.getVersionCode());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                ActivityUtils.startIntentAndFinish(getActivity(), intent, true);

                EventBus.getDefault().post(new AdInfo());
                break;
        }
    }

    /**
     * Opens the policy page in WebViewActivity with the "url" and "title" extras, started from the
     * host activity, and draws the link in colorLink with no underline.
     */
    private class PolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", getString(R.string.policy_url));
            intent.putExtra("title", getString(R.string.title_policy));
            ActivityUtils.startIntent(getActivity(), intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.colorLink));
            ds.setUnderlineText(false);
        }
    }
}
