package app.ids.unified;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Holds up to three optional ids; any of them may be null, and the fields are public and writable.
 */
public final class UnifiedIds {
    @Nullable
    public String firstId;
    @Nullable
    public String secondId;
    @Nullable
    public String thirdId;

    // The trailing byte only tells this overload apart from the private constructor.
    public UnifiedIds(String str, String str2, String str3, byte b) {
        this(str, str2, str3);
    }

    private UnifiedIds(@Nullable String str, @Nullable String str2, @Nullable String str3) {
        this.firstId = str;
        this.secondId = str2;
        this.thirdId = str3;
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

    /**
     * Compares field by field; two nulls match, but null against a value does not. E.g.
     * (null,"a",null) equals (null,"a",null), while ("a",null,null) differs from (null,null,null).
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2 = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnifiedIds)) {
            return false;
        }
        String str = this.firstId;
        boolean z3 = (str == null && ((UnifiedIds) obj).getFirstId() == null) || (str != null && str.equals(((UnifiedIds) obj).getFirstId()));
        String str2 = this.secondId;
        if ((str2 == null && ((UnifiedIds) obj).getSecondId() == null) || (str2 != null && str2.equals(((UnifiedIds) obj).getSecondId()))) {
            z = true;
        } else {
            z = false;
        }
        String str3 = this.thirdId;
        if (str3 == null && ((UnifiedIds) obj).getThirdId() == null) {
            z2 = true;
        } else if (!(str3 == null || !str3.equals(((UnifiedIds) obj).getThirdId()))) {
            z2 = true;
        }
        if (!z3 || !z || !z2) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances share a hash;
        // reassigning any field changes it.
        return Arrays.hashCode(new Object[]{this.firstId, this.secondId, this.thirdId});
    }

    public static class Builder {
        @Nullable
        public String firstId;
        @Nullable
        public String secondId;
        @Nullable
        public String thirdId;

        public Builder setSecondId(@Nullable String str) {
            this.secondId = str;
            return this;
        }

        public Builder setFirstId(@Nullable String str) {
            this.firstId = str;
            return this;
        }

        public Builder setThirdId(@Nullable String str) {
            this.thirdId = str;
            return this;
        }

        /**
         * Unset fields stay null, so building with no setters called gives an instance whose ids
         * are all null.
         */
        public UnifiedIds build() {
            return new UnifiedIds(this.firstId, this.secondId, this.thirdId, (byte) 0);
        }
    }
}
