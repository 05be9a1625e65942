/*
 * Groups three nullable ID strings, built through the nested Builder and compared by value. build
 * passes the Builder's fields to the public byte-tagged constructor, which delegates to the
 * private one. The fields are public and non-final, so equals and hashCode read whatever values
 * they hold at the moment of the call.
 */
package app.ids.unified;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class UnifiedIds {
    /**
     * Writable from outside, so changing a field after storing this object in a hashed collection
     * changes its hash.
     */
    @Nullable
    public String firstId;
    @Nullable
    public String secondId;
    @Nullable
    public String thirdId;

    // The trailing byte only tells this overload apart from the private constructor.
    public UnifiedIds(String firstId, String secondId, String thirdId, byte b) {
        this(firstId, secondId, thirdId);
    }

    private UnifiedIds(@Nullable String firstId, @Nullable String secondId, @Nullable String thirdId) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Nullable
    public final String getFirstId() {
        return this.firstId;
    }

    @Nullable
    public final String getSecondId() {
        return this.secondId;
    }

    @Nullable
    public final String getThirdId() {
        return this.thirdId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean secondMatches;
        // Starts false, and only the two matching branches below set it true.
        boolean thirdMatches = false;
        // The same reference is equal at once; anything that is not a UnifiedIds, including null,
        // is not equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnifiedIds)) {
            return false;
        }
        String first = this.firstId;
        // Null-safe match: both values null, or this value non-null and equal to the other's. For
        // example, null against "a" gives false, and "a" against "a" gives true.
        boolean firstMatches = (first == null && ((UnifiedIds) obj).getFirstId() == null) || (first != null && first.equals(((UnifiedIds) obj).getFirstId()));
        String second = this.secondId;
        if ((second == null && ((UnifiedIds) obj).getSecondId() == null) || (second != null && second.equals(((UnifiedIds) obj).getSecondId()))) {
            secondMatches = true;
        } else {
            secondMatches = false;
        }
        String third = this.thirdId;
        if (third == null && ((UnifiedIds) obj).getThirdId() == null) {
            thirdMatches = true;
        } else if (!(third == null || !third.equals(((UnifiedIds) obj).getThirdId()))) {
            thirdMatches = true;
        }
        if (!firstMatches || !secondMatches || !thirdMatches) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals checks, so equal objects give equal hashes.
        return Arrays.hashCode(new Object[]{this.firstId, this.secondId, this.thirdId});
    }

    /**
     * Fields can be written directly as well as through the chained setters, and unset fields stay
     * null in the built object.
     */
    public static class Builder {
        @Nullable
        public String firstId;
        @Nullable
        public String secondId;
        @Nullable
        public String thirdId;

        public Builder setSecondId(@Nullable String secondId) {
            this.secondId = secondId;
            return this;
        }

        public Builder setFirstId(@Nullable String firstId) {
            this.firstId = firstId;
            return this;
        }

        public Builder setThirdId(@Nullable String thirdId) {
            this.thirdId = thirdId;
            return this;
        }

        public UnifiedIds build() {
            return new UnifiedIds(this.firstId, this.secondId, this.thirdId, (byte) 0);
        }
    }
}
