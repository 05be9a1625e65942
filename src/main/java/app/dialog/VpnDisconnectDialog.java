/*
 * Asks whether to disconnect, using the dialog_vpn_off layout with its built-in texts. The later
 * button only closes the dialog. The ok button calls DisconnectListener.disconnect() and then
 * closes it. Back presses with no repeat count are consumed and outside touches are off, so back
 * does not close it.
 */
package app.dialog;

import app.ui.dialog.DialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;

/**
 * 返回键被屏蔽
 * 单例
 */

public class VpnDisconnectDialog {

    private static VpnDisconnectDialog instance;

    private VpnDisconnectDialog() {
    }

    public static VpnDisconnectDialog getInstance() {
        if (instance == null) {
            synchronized (VpnDisconnectDialog.class) {
                if (instance == null) {
                    instance = new VpnDisconnectDialog();
                }
            }
        }
        return instance;
    }

    public void show(
            BaseActivity context,
            DisconnectListener listener) {

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_vpn_off);

        final Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);

        dialogBuilder.setClickListeners(

                view -> {
                    // Unlike ConfirmDialog, the listener runs before dismiss(), so the dialog is
                    // still open while disconnect() executes.
                    switch (view.getId()) {
                        case R.id.btn_dialog_disconnect_later:
                            dialog.dismiss();
                            break;
                        case R.id.btn_dialog_disconnect_ok:
                            if (listener != null) {
                                listener.disconnect();
                            }
                            dialog.dismiss();
                            break;
                    }
                },

                R.id.btn_dialog_disconnect_later,
                R.id.btn_dialog_disconnect_ok
        );

        dialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });

        dialog.show();
    }

    public interface DisconnectListener {
        void disconnect();
    }

}
