// A closed interval of ints; last is inclusive.
package unnamed;

public class IntInterval {
    public final int first, last;

    public IntInterval(int first, int last) { this.first = first; this.last = last; }
}
