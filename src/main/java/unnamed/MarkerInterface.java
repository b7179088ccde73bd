/*
 * Declares no members and only adds Annotated as a supertype.
 */
package unnamed;

public interface MarkerInterface extends Annotated {
}
