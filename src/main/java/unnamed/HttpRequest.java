// An HTTP request given to HttpCodec.
package unnamed;

public interface HttpRequest {}
