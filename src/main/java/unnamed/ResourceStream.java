package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream ResourceLoader reads a text resource through; a null stream fails on the first read.
 */
public final class ResourceStream {
    private InputStream in;

    public ResourceStream(InputStream in) {
        this.in = in;
    }

    /**
     * Reads up to length bytes into buffer from offset; -1 at the end of the stream.
     */
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return in.read(buffer, offset, length);
    }
}
