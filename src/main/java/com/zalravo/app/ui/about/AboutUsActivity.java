/*
 * Shows the about screen. processLogic makes this activity the click handler and displays the view
 * model's version name prefixed with "v". A click on the back icon finishes the activity, and
 * other clicks do nothing.
 */
package com.zalravo.app.ui.about;

import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<AboutUsViewModel, ActivityAboutUsBinding>
implements View.OnClickListener{
    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        String appVersionName = mViewModel.getVersionName();
        binding.setVersion("v" + appVersionName);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
