/*
 * Builds plain Dialogs with a transparent window background and an optional title, from either a
 * layout resource or a ready View. The setters chain, and both build methods return null when no
 * Context was set.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DialogBuilder {
    private Context context;
    private String title;
    private View contentView;
    private int layoutId;

    public DialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Each call inflates layoutId anew and keeps that view, so findViewById and setClickListeners
     * act on the view from the latest build() and must be called after it.
     */
    public Dialog build() {
        if (context == null) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Stops at the first id that is not found in the content view, so ids listed after it get no
     * listener.
     */
    public void setClickListeners(View.OnClickListener listener, int... ids) {
        for (int i:ids) {
            View view = contentView.findViewById(i);
            if (view == null) {
                return;
            }
            view.setOnClickListener(listener);
        }
    }

    /**
     * Leaves the stored content view unchanged, so a later findViewById still searches the last
     * layout inflated by build().
     */
    public Dialog buildWithContent(View view) {
        this.context = context;
        if (context == null) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public DialogBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
