// Marks an element that can carry annotations.
package unnamed;

public interface Annotated {}
