/*
 * UI-thread contract for a host that takes an ActivityListener and receives resume, refresh and
 * destroy calls.
 */
package app.media.ads;

import android.app.Activity;

import androidx.annotation.UiThread;

@UiThread
public interface ActivityHost {
    void onDestroyHost();
    void setListener(ActivityListener listener);
    @Deprecated
    void onActivityAttached(Activity activity);
    void onResume();
    void refresh();
}
