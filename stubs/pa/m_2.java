// Stand-in for okio's ForwardingSink under its obfuscated name (pa.m): passes every call to its
// delegate.
package pa;

import java.io.IOException;

public class m_2 implements g0 {
    private final g0 delegate;

    public m_2(g0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(c_2 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
