// Stand-in for okio's ByteString under its obfuscated name (pa.g), over the real okio.ByteString:
// a_2.c is encodeUtf8, d is a digest, g is hex.
package pa;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import okio.ByteString;

public final class g {
    private final ByteString bytes;

    private g(ByteString bytes) {
        this.bytes = bytes;
    }

    public g d(String algorithm) {
        try {
            return new g(ByteString.of(MessageDigest.getInstance(algorithm).digest(bytes.toByteArray())));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public String g() {
        return bytes.hex();
    }

    public static final class a_2 {
        private a_2() {}

        public static g c(String text) {
            return new g(ByteString.encodeUtf8(text));
        }
    }
}
