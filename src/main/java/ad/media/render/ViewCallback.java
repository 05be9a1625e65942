/*
 * Declares callbacks for an index change, a position update carrying an index, total, fraction and
 * position info, a reset, bound views and nullable ad data for the listener.
 */
package ad.media.render;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.sdk.base.base.base.sdk.AdData;
import ad.sdk.base.base.base.sdk.state.PositionInfo;

public interface ViewCallback {
    void onIndexChanged(int index);

    void onPositionUpdate(int index, int total, float fraction, PositionInfo positionInfo);

    void onReset();

    void onViewsBound(@NonNull View view, @Nullable View[] views, @Nullable View extraView);

    void setListener(@Nullable AdData adData);
}
