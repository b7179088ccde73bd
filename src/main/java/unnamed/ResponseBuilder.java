// Builds a response from the headers HttpCodec reads.
package unnamed;

public interface ResponseBuilder {}
