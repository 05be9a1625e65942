/*
 * Callbacks for the bid flow, marked to run on the UI thread.
 */
package app.bid.response;

import androidx.annotation.UiThread;

public interface BidListener {

    @UiThread
    void onLoaded();

    @UiThread
    void load();

}
