/*
 * Operations for one HTTP exchange: writing request headers and a body sink sized by
 * contentLength, flushing and finishing the request, then reading response headers and a body
 * source, plus cancel.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public interface HttpCodec {
    BodySink createRequestBody(HttpRequest request, long contentLength);

    void writeRequestHeaders(HttpRequest request) throws IOException;

    BodySource openResponseBody(HttpResponse response);

    void finishRequest() throws StreamException;

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, StreamException;

    void flushRequest() throws StreamException;

    void cancel();
}
