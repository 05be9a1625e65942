/*
 * Shows the final onboarding screen as a full activity, with a text line whose trailing policy
 * part opens WebViewActivity. Both the next and skip buttons save the version code under
 * "curVCode", start MainActivity through ActivityUtils and post an AdInfo event. GuideLastFragment
 * repeats the same steps inside the pager.
 */
package com.zalravo.app.ui.guide;

import QFD.util.ActivityUtils;
import QFD.util.Prefs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.AdInfo;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityGuideLastBinding;
import com.zalravo.app.ui.main.MainActivity;
import com.zalravo.app.ui.web.WebViewActivity;
import org.greenrobot.eventbus.EventBus;


public class GuideLastActivity extends BaseActivity<GuideLastViewModel, ActivityGuideLastBinding>
        implements View.OnClickListener {
    private static String pageKey = "page";

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide_last;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);

        String firstText = getString(R.string.guide_tip_4_bottom);
        String lastText = getString(R.string.guide_tip_4_policy);

        // The span starts at firstText.length(), so it covers the joining space and the policy
        // text; with a 10-character first part it runs from index 10 to the end.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(firstText + " " + lastText);
        spannableStringBuilder.setSpan(new PolicySpan(), firstText.length(), spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps to the ClickableSpan, and the transparent
        // highlight hides the tap colour.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPolicy.setHighlightColor(getResources().getColor(R.color.transparent));
        binding.tvPolicy.setText(spannableStringBuilder);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons share one exit path to MainActivity.
            case R.id.btn_guide_next:
            case R.id.iv_guide_skip:
                Prefs.putInt("curVCode", mViewModel.getVersionCode());
                Intent intent = new Intent(GuideLastActivity.this, MainActivity.class);
                ActivityUtils.startIntentAndFinish(GuideLastActivity.this, intent, true);

                EventBus.getDefault().post(new AdInfo());
                break;
        }
    }

    /**
     * Opens the policy page in WebViewActivity, passing its address and title as the "url" and
     * "title" extras, and draws the link in colorLink without an underline.
     */
    private class PolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(GuideLastActivity.this, WebViewActivity.class);
            intent.putExtra("url", getString(R.string.policy_url));
            intent.putExtra("title", getString(R.string.title_policy));
            ActivityUtils.startIntent(GuideLastActivity.this, intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.colorLink));
            ds.setUnderlineText(false);
        }
    }
}
