// An I/O failure on an HTTP stream.
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
    public StreamException(String message) { super(message); }
}
