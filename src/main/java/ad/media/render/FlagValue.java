/*
 * Pairs a nullable Boolean flag, changed only through setFlag, with a public string value that is
 * readable directly or through getValue.
 */
package ad.media.render;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public final class FlagValue {
    private Boolean flag;
    public String value;

    @Nullable
    public final Boolean getFlag() {
        return this.flag;
    }

    public final String getValue() {
        return this.value;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public final void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
