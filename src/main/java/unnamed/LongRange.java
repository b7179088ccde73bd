/*
 * Inclusive range of longs from first to last, where first greater than last means the range is
 * empty.
 */
package unnamed;

public final class LongRange extends LongInterval implements ClosedBounds {
    public final boolean contains(long value) {
        // For an empty range such as 5..1 no value passes both tests, so it contains nothing.
        return this.first <= value && value <= this.last;
    }
    @Override // unnamed.LongInterval
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            LongRange longRange = (LongRange) obj;
            // All empty ranges count as equal whatever their bounds, so 5..1 equals 9..0.
            if (this.first > this.last && longRange.first > longRange.last) {
                return true;
            }
            if (this.first == longRange.first && this.last == longRange.last) {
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
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        if (this.first > this.last) {
            return -1;
        }
        // Each 64-bit bound is folded to 32 bits by XOR with its upper half, then combined as last
        // + 31 * first.
        return (int) ((this.last ^ (this.last >>> 32)) + (31 * (this.first ^ (this.first >>> 32))));
    }
    public final String toString() {
        return this.first + ".." + this.last;
    }
    public LongRange(long start, long end) {
        super(start, end);
    }
}
