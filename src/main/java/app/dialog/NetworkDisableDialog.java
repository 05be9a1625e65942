/*
 * Shows a network-disabled notice with one OK button, at most one at a time. Both entry points
 * check and set the static showing flag, build a fresh dialog from dialog_network_disable, and
 * swallow back presses. showWithMessage() replaces the message only when one is given and clears
 * the flag in the button handler. show() always uses the versionMinM string and clears the flag in
 * a dismiss listener before calling the callback.
 */
package app.dialog;

import app.ui.dialog.DialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.ui.main.MainActivity;

public class NetworkDisableDialog {

    private static NetworkDisableDialog instance;
    /**
     * Static, so it guards across all callers; while it is true both show methods return without
     * doing anything.
     */
    private static boolean showing;

    private NetworkDisableDialog() {
    }

    public static NetworkDisableDialog getInstance() {
        if (instance == null) {
            synchronized (NetworkDisableDialog.class) {
                if (instance == null) {
                    instance = new NetworkDisableDialog();
                }
            }
        }
        return instance;
    }

    public void showWithMessage(
            MainActivity context,
            DialogCallback callback,
            String message) {

        if (showing) {
            return;
        }
        showing = true;

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_network_disable);

        Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);

        // With a null or empty message the layout's own text stays in place.
        if (!TextUtils.isEmpty(message)) {
            TextView tvMsg = dialog.findViewById(R.id.tv_dialog_test_msg);
            tvMsg.setText(message);
        }

        dialogBuilder.setClickListeners(
                (view) -> {
                    dialog.dismiss();
                    // Reset in the button handler rather than a dismiss listener, so on this path
                    // only the OK button clears the flag.
                    showing = false;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                },
                R.id.btn_dialog_ok
        );

        dialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });

        dialog.show();

    }

    public void show(
            MainActivity context,
            DialogCallback callback) {

        if (showing) {
            return;
        }
        showing = true;

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_network_disable);

        Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);

        TextView tvMsg = dialog.findViewById(R.id.tv_dialog_test_msg);
        tvMsg.setText(R.string.versionMinM);

        dialogBuilder.setClickListeners(
                (view) -> {
                    dialog.dismiss();
                },
                R.id.btn_dialog_ok
        );

        // Clearing the flag on dismiss covers any way this dialog closes; callback is called
        // without a null check, so it must be non-null here.
        dialog.setOnDismissListener(dialogInterface -> {
            showing = false;
            callback.onConfirm();
        });

        dialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });

        dialog.show();

    }

    public interface DialogCallback {
        void onConfirm();
    }
}
