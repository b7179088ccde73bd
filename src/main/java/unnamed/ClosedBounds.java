// A range with an inclusive start and end.
package unnamed;

public interface ClosedBounds {
    Comparable getStart();
    Comparable getEndInclusive();
}
