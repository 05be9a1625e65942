/*
 * Pairs two configurable ranges; matches passes the same value to both and needs both to accept
 * it.
 */
package ad.media.render;

@Configurable
public final class ConfigRange {
    public Range signalRange;
    public Range latencyRange;

    @Configurable
    public static final class Range {
        public long sampleCount;
        public int maxValue;
        public int minValue;

        public final boolean contains(int value) {
            // True only when count, max and min are all positive, min <= max and value >= max. For
            // example, min 1, max 5 and count 1 accept 5 and 9 but not 4.
            return this.maxValue <= value && this.sampleCount > 0 && this.maxValue > 0 && this.minValue > 0 && this.minValue <= this.maxValue;
        }
    }

    public final boolean matches(int value) {
        return this.signalRange.contains(value) && this.latencyRange.contains(value);
    }
}
