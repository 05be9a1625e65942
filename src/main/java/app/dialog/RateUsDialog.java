/*
 * Shows a five-star rating dialog and routes the user after they submit. show() builds the dialog,
 * collects the five star views in order, titles it from rate_us_like plus the app name, and sends
 * every click to onRateClick(). A star tap stores its rating and redraws the stars. Submit closes
 * the dialog and opens FeedbackActivity for ratings up to 3, or the store page for 4 and 5. The
 * time of each show is saved under "lastRateTime".
 */
package app.dialog;

import app.ui.dialog.DialogBuilder;

import QFD.util.AppStore;
import QFD.util.Prefs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.ui.feedback.FeedbackActivity;
import com.zalravo.app.ui.main.MainActivity;
import com.zalravo.app.ui.main.MainViewModel;

import java.util.ArrayList;

/**
 * 单例模式，无取消事件
 * 展示之后会保存展示时间
 */
public class RateUsDialog {

    private static RateUsDialog instance;
    /**
     * Held on the single instance and not reset by show(), so a new dialog starts from the last
     * chosen rating while its stars are drawn as the layout defines them.
     */
    private int rating = 1;

    private RateUsDialog() {
    }

    public static RateUsDialog getInstance() {
        if (instance == null) {
            synchronized (RateUsDialog.class) {
                if (instance == null) {
                    instance = new RateUsDialog();
                }
            }
        }
        return instance;
    }


    /**
     * Star ids map straight to ratings 1 to 5; submit returns early, so the stars of the dismissed
     * dialog are not redrawn.
     */
    private void onRateClick(Dialog dialog, MainActivity context, TextView bottomText, ArrayList<ImageView>mViewList, View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_rate_1:
                rating = 1;
                break;
            case R.id.btn_dialog_rate_2:
                rating = 2;
                break;
            case R.id.btn_dialog_rate_3:
                rating = 3;
                break;
            case R.id.btn_dialog_rate_4:
                rating = 4;
                break;
            case R.id.btn_dialog_rate_5:
                rating = 5;
                break;
            case R.id.btn_dialog_rate_submit:
                dialog.dismiss();
                // For example, a rating of 3 opens FeedbackActivity with extra "rate" = 3, while a
                // rating of 4 opens the store.
                if (rating <= 3) {
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    intent.putExtra("rate", rating);
                    context.startActivity(intent);
                } else {
                    AppStore.openStore(context);
                }
                return;
            default:
                break;
        }
        updateStars(rating, bottomText, mViewList);
    }

    /**
     * Turns on the first rate stars by list position: with rate 3, items 0 to 2 show star_big_on
     * and items 3 to 4 show star_big_off. Only ratings 1 and 5 show bottom text (sad or happy);
     * any other rating hides it.
     */
    private void updateStars(int rate, TextView bottomText, ArrayList<ImageView>mViewList) {
        for (int i = 0; i < mViewList.size(); i++) {
            if (i < rate) {
                mViewList.get(i).setImageResource(android.R.drawable.star_big_on);
            } else {
                mViewList.get(i).setImageResource(android.R.drawable.star_big_off);
            }
            if (rate == 1) {
                bottomText.setText(R.string.rate_us_sad);
                bottomText.setVisibility(View.VISIBLE);
            } else if (rate == 5) {
                bottomText.setText(R.string.rate_us_happy);
                bottomText.setVisibility(View.VISIBLE);
            } else {
                bottomText.setVisibility(View.GONE);
            }
        }
    }

    public void show(MainActivity context, MainViewModel vm) {

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_rate_us);

        Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);

        // Order matters: index i must hold the star for rating i + 1, because updateStars compares
        // list positions with the rating.
        ArrayList<ImageView> mViewList = new ArrayList<>();
        mViewList.add(dialogBuilder.findViewById(R.id.btn_dialog_rate_1));
        mViewList.add(dialogBuilder.findViewById(R.id.btn_dialog_rate_2));
        mViewList.add(dialogBuilder.findViewById(R.id.btn_dialog_rate_3));
        mViewList.add(dialogBuilder.findViewById(R.id.btn_dialog_rate_4));
        mViewList.add(dialogBuilder.findViewById(R.id.btn_dialog_rate_5));

        TextView topText = dialogBuilder.findViewById(R.id.tv_dialog_rate_title);
        TextView bottomText = dialogBuilder.findViewById(R.id.tv_dialog_rate_bottom);
        String topStr = context.getString(R.string.rate_us_like);
        topText.setText(topStr + " " + context.getString(R.string.app_name) + "?");

        dialogBuilder.setClickListeners(
                (view) -> {
                    onRateClick(dialog, context, bottomText, mViewList, view);
                },
                R.id.btn_dialog_rate_1,
                R.id.btn_dialog_rate_2,
                R.id.btn_dialog_rate_3,
                R.id.btn_dialog_rate_4,
                R.id.btn_dialog_rate_5,
                R.id.btn_dialog_rate_submit);

        dialog.show();
        // Saved right after show(), so the timestamp marks when the dialog was offered, not when
        // it was submitted.
        Prefs.put("lastRateTime", System.currentTimeMillis());
    }

}
