/*
 * Shows short toasts with the application context held by AppContextHolder, keeping the last toast
 * so that each new message cancels and replaces it.
 */
package QFD.util;

import android.content.Context;
import android.widget.Toast;

import sdk.base.common.util.context.AppContextHolder;

/*
弹出新的toast取消旧的toast
 */
public class ToastUtil {
    /**
     * The context is read once, when the class initializes; a context set in the holder later is
     * not seen.
     */
    private static Context context = AppContextHolder.getContext();
    private static Toast toast = null;
    public static void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.cancel();
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
