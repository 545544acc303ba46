// Stand-in for protobuf's ByteString under its shaded name (com.google.protobuf.i, not served).
package com.google.protobuf;

public class i_2 {
    public final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
