/*
 * Shows a two-button confirmation dialog built from the dialog_vpn_off layout, with
 * caller-supplied title, message and button labels. Each show() call on the shared instance builds
 * a new dialog, fills its four views, then wires one click handler to both buttons. Either button
 * first dismisses the dialog and then reports the choice through ConfirmListener. The back key is
 * swallowed and outside touches are off, so a button press is the user's way to close it.
 */
package app.dialog;

import app.ui.dialog.DialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;

/**
 * 屏蔽返回键
 * 单例
 * 有 左取消按钮，右确定按钮
 */

public class ConfirmDialog {

    private static ConfirmDialog instance;

    private ConfirmDialog() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static ConfirmDialog getInstance() {
        if (instance == null) {
            synchronized (ConfirmDialog.class) {
                if (instance == null) {
                    instance = new ConfirmDialog();
                }
            }
        }
        return instance;
    }

    public void show(
            BaseActivity context,
            String title,
            String msg,
            String cancel,
            String confirm,
            ConfirmListener listener) {

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_vpn_off);

        final Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);
        // These ids come from the dialog_vpn_off layout that VpnDisconnectDialog also uses, so
        // renaming them there affects both dialogs.
        Button btnDisconnectLater = dialog.findViewById(R.id.btn_dialog_disconnect_later);
        Button btnDisconnectOk = dialog.findViewById(R.id.btn_dialog_disconnect_ok);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_disconnect_title);
        TextView tvMsg = dialog.findViewById(R.id.tv_dialog_disconnect_msg);
        btnDisconnectLater.setText(cancel);
        btnDisconnectOk.setText(confirm);
        tvTitle.setText(title);
        tvMsg.setText(msg);


        dialogBuilder.setClickListeners(

                view -> {
                    // One lambda serves both buttons, so the view id picks the branch; any other
                    // id falls through and does nothing.
                    switch (view.getId()) {
                        case R.id.btn_dialog_disconnect_later:
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onCancel();
                            }
                            break;
                        case R.id.btn_dialog_disconnect_ok:
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onConfirm();
                            }
                            break;
                    }
                },

                R.id.btn_dialog_disconnect_later,
                R.id.btn_dialog_disconnect_ok
        );

        // Returning true for a back press with no repeat count consumes it, so back does not
        // cancel the dialog.
        dialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });

        dialog.show();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
