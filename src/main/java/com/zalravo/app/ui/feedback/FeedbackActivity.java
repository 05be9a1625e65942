/*
 * Collects a one-to-five star rating and free text, then hands them to a mail app through the
 * system chooser. The starting rating comes from the "rate" intent extra. Clicks on the star
 * buttons change the shared rating field and redraw the stars. Submit builds the mail body from
 * that rating, the version name from the view model and the typed text.
 */
package com.zalravo.app.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends BaseActivity<FeedbackViewModel, ActivityFeedbackBinding> implements View.OnClickListener {
    /**
     * Current star count, read by updateStars and written into the mail body; it stays 1 unless
     * the intent or a star button sets it.
     */
    private int rating = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setListener() {
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole field on every change, so pasting and deleting are both
                // reflected; typing 12 characters shows "12/500".
                int num = binding.contentEdit.getText().toString().length();
                binding.contentText.setText(num+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void processLogic() {
        // Clicks are routed through the layout binding to onClick, which tells the views apart by
        // their ids.
        binding.setOnclickListener(this);

        if (getIntent() != null) {
            // Any int is accepted; updateStars lights star 1 regardless, so 0 or a negative value
            // still shows one star, and values above 5 show all five.
            rating = getIntent().getIntExtra("rate", 1);
        }
        updateStars();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_rate_1:
                rating = 1;
                updateStars();
                break;
            case R.id.btn_rate_2:
                rating = 2;
                updateStars();
                break;
            case R.id.btn_rate_3:
                rating = 3;
                updateStars();
                break;
            case R.id.btn_rate_4:
                rating = 4;
                updateStars();
                break;
            case R.id.btn_rate_5:
                rating = 5;
                updateStars();
                break;
            case R.id.btn_submit:
                sendFeedback();
                break;
        }
    }

    /**
     * Star n is lit when rating is above n - 1, so rating 3 lights stars 1 to 3 and leaves 4 and 5
     * off.
     */
    private void updateStars() {
        binding.rateStar1.setImageResource(android.R.drawable.star_big_on);
        binding.rateStar2.setImageResource(rating > 1 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        binding.rateStar3.setImageResource(rating > 2 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        binding.rateStar4.setImageResource(rating > 3 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        binding.rateStar5.setImageResource(rating > 4 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
    }

    private void sendFeedback() {
        String[] emails = new String[]{getString(R.string.my_email)};
        String subject = getString(R.string.feedback_email_subject);
        String rate = getString(R.string.rate);
        String versionName = mViewModel.getVersionName();
        String versionLabel = getString(R.string.versionName);
        String content = binding.contentEdit.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body is a dashed header with the rate label and number (rating 4 gives the label
        // followed by "4"), then the version label and version name, then the user's text.
        intent.putExtra(Intent.EXTRA_TEXT, "----------------------------------\n"
                + rate + rating + "\n" + versionLabel + versionName
                + "\n----------------------------------\n" + content + "\n");
        // The chooser lets the user pick which app sends the prepared mail; this activity only
        // builds the intent.
        startActivity(Intent.createChooser(intent, getString(R.string.share_choose)));
    }
}
