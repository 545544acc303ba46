// Stand-in for okio's Sink under its obfuscated name (pa.g0).
package pa;

import java.io.IOException;

public interface g0 {
    void write(c_2 source, long byteCount) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
