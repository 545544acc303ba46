// Stand-in for okio's Buffer under its obfuscated name (pa.c), over the real okio.Buffer.
package pa;

import okio.Buffer;

public class c_2 {
    public final Buffer buffer = new Buffer();

    public void skip(long byteCount) throws java.io.EOFException {
        buffer.skip(byteCount);
    }
}
