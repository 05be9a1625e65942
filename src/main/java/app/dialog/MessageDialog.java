/*
 * Shows a message dialog with a single OK button and records whether one is on screen. show()
 * builds a fresh dialog on each call and sets shown to true after displaying it. The dismiss
 * listener sets shown back to false before calling the callback, and isShowing() reads that flag.
 * An empty title falls back to the title_tip string.
 */
package app.dialog;


import app.ui.dialog.DialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.annotation.Nullable;

/**
 * 仅有确定按钮的弹窗
 * 弹窗展示标识，AtomicBoolean
 */
public class MessageDialog {

    private static MessageDialog instance;
    /**
     * Shared by all show() calls on the single instance, so with two dialogs open the first
     * dismissal already makes isShowing() report false.
     */
    private AtomicBoolean shown = new AtomicBoolean(false);

    private MessageDialog() {
    }

    public static MessageDialog getInstance() {
        if (instance == null) {
            synchronized (MessageDialog.class) {
                if (instance == null) {
                    instance = new MessageDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Runs for any dismissal, not only the OK button, so onConfirm() means the dialog closed
     * rather than that the user confirmed.
     */
    private void onDismiss(MessageCallback callback, DialogInterface dialogInterface) {
        if (this.shown!=null){
            this.shown.set(false);
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * 确定按钮。
     *
     * @param context        弹窗的context
     * @param title          标题
     * @param msg            内容
     * @param callback       回调
     * @param keepNotBack    是否保持不可返回取消
     */
    public void show( BaseActivity context, String title, @Nullable String msg, MessageCallback callback, boolean keepNotBack) {

        DialogBuilder dialogBuilder = new DialogBuilder()
                .setContext(context)
                .setLayoutId(R.layout.dialog_message);

        Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);

        dialogBuilder.setClickListeners(
                (v) -> dialog.dismiss(),
                R.id.btn_dialog_msg_ok);

        dialog.setOnDismissListener((dialogInterface) -> onDismiss(callback, dialogInterface));
        if (keepNotBack) {
            // With keepNotBack true, back presses with no repeat count are consumed so back cannot
            // close the dialog.
            dialog.setOnKeyListener((DialogInterface arg0, int keyCode, KeyEvent event) -> {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            });
        }

        TextView tvTitle = dialogBuilder.findViewById(R.id.tv_dialog_msg_title);
        TextView tvMsg = dialogBuilder.findViewById(R.id.tv_dialog_msg_msg);

        // TextUtils.isEmpty treats null and "" alike, so both get the default title; msg is set as
        // given and may be null.
        tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.title_tip) : title);
        tvMsg.setText(msg);

        dialog.show();

        if (this.shown!=null){
            this.shown.set(true);
        }
    }

    public boolean isShowing(){
        if (this.shown == null){
            return false;
        }
        return this.shown.get();
    }

    public interface MessageCallback {
        void onConfirm();
    }
}
