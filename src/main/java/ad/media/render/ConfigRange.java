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

        public final boolean contains(int i) {
            return this.maxValue <= i && this.sampleCount > 0 && this.maxValue > 0 && this.minValue > 0 && this.minValue <= this.maxValue;
        }
    }

    /**
     * True only if both ranges accept the same value; either range being null throws.
     */
    public final boolean matches(int i) {
        return this.signalRange.contains(i) && this.latencyRange.contains(i);
    }
}
