// Base of LongRange: a closed interval of longs.
package unnamed;

public class LongInterval {
    public final long first, last;

    public LongInterval(long first, long last) { this.first = first; this.last = last; }
}
