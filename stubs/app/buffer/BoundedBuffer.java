// Stand-in for a library fixed-capacity byte buffer under a renamed name (origin unclear).
package app.buffer;

import app.alloc.Allocator;

public class BoundedBuffer {
    public final byte[] data;

    public BoundedBuffer(int capacity, Allocator allocator) {
        this.data = allocator.allocate(capacity);
    }
}
