/*
 * Holds an immutable trio of two UnifiedIds values and a String-to-String map, built through the
 * nested Builder and compared by value. Callers set any subset of the parts on a Builder, then
 * call build, which goes through the public byte-tagged constructor into the private one. Parts
 * that were never set stay null. Because equals and hashCode both use all three parts, results
 * built from equal parts behave alike as map keys or set members.
 */
package app.ids.unified;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

public final class IdentityResult {
    @Nullable
    private final UnifiedIds firstId;
    /**
     * Stored by reference as passed in, so later changes to that map show through getIdMap, equals
     * and hashCode.
     */
    @Nullable
    private final HashMap<String, String> idMap;
    @Nullable
    private final UnifiedIds secondId;

    // The trailing byte only tells this overload apart from the private constructor.
    public IdentityResult(UnifiedIds firstId, UnifiedIds secondId, HashMap idMap, byte b) {
        this(firstId, secondId, idMap);
    }

    /**
     * Assigns each argument unchanged, and any part may be null.
     */
    private IdentityResult(@Nullable UnifiedIds firstId, @Nullable UnifiedIds secondId, @Nullable HashMap<String, String> idMap) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.idMap = idMap;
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
        boolean firstMatches;
        boolean secondMatches;
        // A null argument is never equal. There is no identity shortcut, so comparing a result
        // with itself still checks every field.
        if (obj == null) {
            return false;
        }
        if (obj instanceof IdentityResult) {
            UnifiedIds first = this.firstId;
            boolean mapMatches = true;
            if (first == null && ((IdentityResult) obj).getFirstId() == null) {
                firstMatches = true;
            } else {
                firstMatches = first != null && first.equals(((IdentityResult) obj).getFirstId());
            }
            UnifiedIds second = this.secondId;
            if (second == null && ((IdentityResult) obj).getSecondId() == null) {
                secondMatches = true;
            } else {
                secondMatches = second != null && second.equals(((IdentityResult) obj).getSecondId());
            }
            HashMap<String, String> map = this.idMap;
            // Two null maps count as a match. Otherwise this map must be non-null and equal by
            // HashMap.equals, so a null map against an empty map is a mismatch.
            if (map != null || ((IdentityResult) obj).getIdMap() != null) {
                if (map == null || !map.equals(((IdentityResult) obj).getIdMap())) {
                    mapMatches = false;
                }
                if (!firstMatches || !secondMatches || !mapMatches) {
                    return false;
                }
                return true;
            } else if (!firstMatches || !secondMatches) {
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
        // Hashes the same three parts that equals compares, so equal results land in the same
        // bucket; null parts hash as zero inside Arrays.hashCode.
        return Arrays.hashCode(new Object[]{getFirstId(), getSecondId(), getIdMap()});
    }

    /**
     * Mutable and reusable: each setter returns this for chaining, and build can be called again
     * after more setters.
     */
    public static class Builder {
        @Nullable
        private UnifiedIds firstId;
        @Nullable
        private HashMap<String, String> idMap;
        @Nullable
        private UnifiedIds secondId;

        public Builder setIdMap(@Nullable HashMap<String, String> idMap) {
            this.idMap = idMap;
            return this;
        }

        public Builder setSecondId(@Nullable UnifiedIds secondId) {
            this.secondId = secondId;
            return this;
        }

        public Builder setFirstId(@Nullable UnifiedIds firstId) {
            this.firstId = firstId;
            return this;
        }

        public IdentityResult build() {
            return new IdentityResult(this.firstId, this.secondId, this.idMap, (byte) 0);
        }
    }
}
