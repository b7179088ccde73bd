// Where a response body is read from.
package unnamed;

public interface BodySource {}
