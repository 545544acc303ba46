// Stand-in for a library buffer factory interface under a renamed name (origin unclear).
package app.stream;

import app.buffer.BoundedBuffer;

public interface BufferFactory {
    BoundedBuffer createBuffer(int capacity);
}
