package app.ids.unified;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Pairs two optional UnifiedIds with an optional string map; all three may be null.
 */
public final class IdentityResult {
    @Nullable
    private final UnifiedIds firstId;
    @Nullable
    private final HashMap<String, String> idMap;
    @Nullable
    private final UnifiedIds secondId;

    // The trailing byte only tells this overload apart from the private constructor.
    public IdentityResult(UnifiedIds unifiedIds, UnifiedIds unifiedIds2, HashMap hashMap, byte b) {
        this(unifiedIds, unifiedIds2, hashMap);
    }

    private IdentityResult(@Nullable UnifiedIds unifiedIds, @Nullable UnifiedIds unifiedIds2, @Nullable HashMap<String, String> hashMap) {
        this.firstId = unifiedIds;
        this.secondId = unifiedIds2;
        // The map is stored by reference, not copied, so later edits by the caller show through
        // getIdMap and alter hashCode.
        this.idMap = hashMap;
    }

    @Nullable
    public final UnifiedIds getFirstId() {
        return this.firstId;
    }

    @Nullable
    public final UnifiedIds getSecondId() {
        return this.secondId;
    }

    @Nullable
    public final HashMap<String, String> getIdMap() {
        return this.idMap;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean z;
        boolean z2;
        // Null returns false before the type check; there is no identity shortcut, so comparing
        // with itself still walks every field.
        if (obj == null) {
            return false;
        }
        if (obj instanceof IdentityResult) {
            UnifiedIds unifiedIds = this.firstId;
            boolean z4 = true;
            if (unifiedIds == null && ((IdentityResult) obj).getFirstId() == null) {
                z = true;
            } else {
                z = unifiedIds != null && unifiedIds.equals(((IdentityResult) obj).getFirstId());
            }
            UnifiedIds unifiedIds2 = this.secondId;
            if (unifiedIds2 == null && ((IdentityResult) obj).getSecondId() == null) {
                z2 = true;
            } else {
                z2 = unifiedIds2 != null && unifiedIds2.equals(((IdentityResult) obj).getSecondId());
            }
            HashMap<String, String> hashMap = this.idMap;
            // When both maps are null only the two ids decide; otherwise HashMap.equals compares
            // entries regardless of insertion order, e.g. {"a":"1","b":"2"} matches the same pairs
            // added in reverse.
            if (hashMap != null || ((IdentityResult) obj).getIdMap() != null) {
                if (hashMap == null || !hashMap.equals(((IdentityResult) obj).getIdMap())) {
                    z4 = false;
                }
                if (!z || !z2 || !z4) {
                    return false;
                }
                return true;
            } else if (!z || !z2) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same three values as equals, so equal results always hash alike.
        return Arrays.hashCode(new Object[]{getFirstId(), getSecondId(), getIdMap()});
    }

    public static class Builder {
        @Nullable
        private UnifiedIds firstId;
        @Nullable
        private HashMap<String, String> idMap;
        @Nullable
        private UnifiedIds secondId;

        public Builder setIdMap(@Nullable HashMap<String, String> hashMap) {
            this.idMap = hashMap;
            return this;
        }

        public Builder setSecondId(@Nullable UnifiedIds unifiedIds) {
            this.secondId = unifiedIds;
            return this;
        }

        public Builder setFirstId(@Nullable UnifiedIds unifiedIds) {
            this.firstId = unifiedIds;
            return this;
        }

        /**
         * Fields never set stay null, and the builder's map reference passes straight into the
         * result.
         */
        public IdentityResult build() {
            return new IdentityResult(this.firstId, this.secondId, this.idMap, (byte) 0);
        }
    }
}
