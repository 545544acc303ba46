// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// the AesEaxKey proto (version = 1, params = 2 {iv_size = 1}, key_value = 3) and its parser.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.ByteArrayOutputStream;

public final class nh {
    private int version;
    private final Params params = new Params();
    private final KeyValue keyValue = new KeyValue();

    /** parseFrom(bytes, registry). */
    public static nh u(byte[] data, g4_2 registry) throws z4_2 {
        nh key = new nh();
        Reader in = new Reader(data, 0, data.length);
        while (in.pos < in.end) {
            int tag = (int) in.varint();
            switch (tag) {
                case 8: key.version = (int) in.varint(); break;
                case 18: {
                    Reader p = in.sub();
                    while (p.pos < p.end) {
                        int t = (int) p.varint();
                        if (t == 8) key.params.ivSize = (int) p.varint(); else p.skip(t);
                    }
                    break;
                }
                case 26: {
                    Reader v = in.sub();
                    // A second key_value field is appended to the bytes already read, where
                    // protobuf lets the last occurrence replace them.
                    key.keyValue.out.write(data, v.pos, v.end - v.pos);
                    break;
                }
                default: in.skip(tag);
            }
        }
        return key;
    }

    public int r() { return version; }
    public Params v() { return params; }
    public KeyValue w() { return keyValue; }

    public static final class Params {
        int ivSize;
        public int r() { return ivSize; }
    }

    public static final class KeyValue {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        public int c() { return out.size(); }
        public byte[] t() { return out.toByteArray(); }
    }

    private static final class Reader {
        final byte[] data;
        int pos;
        final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        long varint() throws z4_2 {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new z4_2("While parsing a protocol message, the input ended unexpectedly");
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new z4_2("CodedInputStream encountered a malformed varint.");
        }

        Reader sub() throws z4_2 {
            int len = (int) varint();
            if (len < 0 || pos + len > end) throw new z4_2("While parsing a protocol message, the input ended unexpectedly");
            Reader r = new Reader(data, pos, pos + len);
            pos += len;
            return r;
        }

        void skip(int tag) throws z4_2 {
            switch (tag & 7) {
                case 0: varint(); break;
                case 2: sub(); break;
                case 1: pos += 8; break;
                case 5: pos += 4; break;
                // Wire type 3 (a group) fails here, while protobuf skips the group.
                default: throw new z4_2("Protocol message tag had invalid wire type.");
            }
            if (pos > end) throw new z4_2("While parsing a protocol message, the input ended unexpectedly");
        }
    }
}
