// An HTTP response given to HttpCodec.
package unnamed;

public interface HttpResponse {}
