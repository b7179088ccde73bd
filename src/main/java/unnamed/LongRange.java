package unnamed;

public final class LongRange extends LongInterval implements ClosedBounds {
    /**
     * Both ends are inclusive.
     */
    public final boolean contains(long value) {
        return this.first <= value && value <= this.last;
    }
    @Override // unnamed.LongInterval
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            LongRange longRange = (LongRange) obj;
            long j = this.first;
            long j2 = this.last;
            // Any two empty ranges (first greater than last) are equal, whatever their bounds.
            if (j > j2 && longRange.first > longRange.last) {
                return true;
            }
            if (j == longRange.first && j2 == longRange.last) {
                return true;
            }
        }
        return false;
    }
    @Override // unnamed.ClosedBounds
    public final Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }
    @Override // unnamed.ClosedBounds
    public final Comparable getStart() {
        return Long.valueOf(this.first);
    }
    @Override // unnamed.LongInterval
    public final int hashCode() {
        long j = this.first;
        long j2 = this.last;
        // All empty ranges share -1, keeping hashCode consistent with equals.
        if (j > j2) {
            return -1;
        }
        // Folds each long into 32 bits; 1..2 gives 2 + 31 * 1 = 33.
        return (int) ((j2 ^ (j2 >>> 32)) + (31 * (j ^ (j >>> 32))));
    }
    public final String toString() {
        return this.first + ".." + this.last;
    }
    public LongRange(long start, long end) {
        super(start, end);
    }
}
