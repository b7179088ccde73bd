// Where a request body is written.
package unnamed;

public interface BodySink {}
