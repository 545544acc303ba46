// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// SecretBytes: a private copy of the key bytes.
package com.google.android.gms.internal.firebase_auth_api;

public final class c2_2 {
    private final byte[] bytes;

    private c2_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static c2_2 c(byte[] value) {
        return new c2_2(value.clone());
    }

    public int size() {
        return bytes.length;
    }
}
