/*
 * Shows a centered, dimmed loading dialog with an optional message and an animated spinner. Each
 * showLoading call builds and shows a new instance and stores it in a static field, replacing the
 * previous reference. The spinner animation starts whenever the window focus changes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravo.app.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog sharedLoadingDialog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Touches outside never cancel the dialog, so it can be cancelled only by back press and only
     * when canCancelable is true, which then runs the listener. A dimAmount of 0.4 darkens the
     * screen behind by 40 percent.
     */
    public static LoadingDialog showLoading(Context context, CharSequence message,
                                            boolean canCancelable, DialogInterface.OnCancelListener onCancelListener) {
        sharedLoadingDialog = new LoadingDialog(context, R.style.Custom_Progress);
        sharedLoadingDialog.setTitle("");
        sharedLoadingDialog.setContentView(R.layout.dialog_loading);
        sharedLoadingDialog.setMessage(message);

        sharedLoadingDialog.setCancelable(canCancelable);
        sharedLoadingDialog.setCanceledOnTouchOutside(false);
        sharedLoadingDialog.setOnCancelListener(onCancelListener);

        sharedLoadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = sharedLoadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        sharedLoadingDialog.getWindow().setAttributes(lp);
        sharedLoadingDialog.show();
        return sharedLoadingDialog;
    }

    /**
     * A null or empty message leaves the message view as the layout defines it.
     */
    public void setMessage(CharSequence charSequence) {
        if (charSequence != null && charSequence.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = findViewById(R.id.message);
            txt.setText(charSequence);
            txt.invalidate();
        }
    }

    /**
     * Runs on every focus change, whether focus is gained or lost. The spinner's background must
     * be an AnimationDrawable or the cast fails.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView loadingImage = findViewById(R.id.spinnerImageView);
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
    }
}
