// Stand-in for a library byte allocator under a renamed name (origin unclear): heap arrays.
package app.alloc;

public class Allocator {
    public byte[] allocate(int size) {
        return new byte[size];
    }
}
