// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// AesEaxParameters: key size, IV size (bytes) and variant; the tag is 16 bytes.
package com.google.android.gms.internal.firebase_auth_api;

public final class da_2 {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final ca_2 variant;

    public da_2(int keySizeBytes, int ivSizeBytes, ca_2 variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = variant;
    }
}
