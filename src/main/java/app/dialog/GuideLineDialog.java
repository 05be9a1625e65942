/*
 * Shows a full-screen guide dialog over an activity, tracked by one shared instance. show() builds
 * it only while the dialog field is null, and dismiss() closes it and clears that field so a later
 * show() can build again. Tapping iv_on posts a StatusBean naming MainActivity to the default
 * EventBus and closes the dialog; tapping ll_guide just closes it. Any dismissal stores the given
 * version code under "curVCode".
 */
package app.dialog;

import app.ui.dialog.DialogBuilder;
import app.model.StatusBean;

import QFD.util.Logger;
import QFD.util.Prefs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalravo.app.R;
import com.zalravo.app.ui.main.MainActivity;
import org.greenrobot.eventbus.EventBus;


/**
 * 升级引导弹窗：
 * {@link #dismiss()}
 */
public class GuideLineDialog {
    private static GuideLineDialog instance;
    /**
     * Set by show() and cleared only by dismiss(); a dismissal from a click leaves it set, so
     * show() keeps returning early until dismiss() runs.
     */
    private Dialog dialog;

    private GuideLineDialog() {
    }

    private void onConfirmClick(View view) {
        Logger.error("ON OnClick()");
        StatusBean c = new StatusBean();
        c.setClassName(MainActivity.class.getName());
        c.setCode(124);
        EventBus.getDefault().post(c);
        dialog.dismiss();
    }

    private void onLaterClick(View view) {
        Logger.error("On Other OnClick()");
        dialog.dismiss();
    }

    public static GuideLineDialog getInstance() {
        if (instance == null) {
            synchronized (GuideLineDialog.class) {
                if (instance == null) {
                    instance = new GuideLineDialog();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void show(Activity activity, int versionCode) {
        if (dialog != null) {
            return;
        }
        dialog = new DialogBuilder()
                .setContext(activity)
                .setLayoutId(R.layout.dialog_guide_line)
                .build();
        dialog.setCanceledOnTouchOutside(false);
        // Centre gravity, a half dim and match-parent width and height make the dialog cover the
        // whole window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.findViewById(R.id.iv_on).setOnClickListener(this::onConfirmClick);
        dialog.findViewById(R.id.ll_guide).setOnClickListener(this::onLaterClick);
        ImageView imageView = dialog.findViewById(R.id.iv_point);
        // Starts the frame animation half a second after show(); the cast requires iv_point's
        // background to be an AnimationDrawable.
        imageView.postDelayed(() -> {
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        }, 500);
        // Only logs the back press; returning false leaves the event unconsumed, so normal key
        // handling still runs.
        dialog.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                Logger.error("Return OnClick()");
            }
            return false;
        });
        // Runs on every dismissal, whether from a click or from dismiss(), so the version code is
        // saved however the dialog closes.
        dialog.setOnDismissListener(dialog -> {
            Prefs.put("curVCode", versionCode);
        });
        dialog.show();
    }
}
