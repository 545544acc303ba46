// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// AesEaxParameters.Variant: b TINK, c CRUNCHY, d NO_PREFIX.
package com.google.android.gms.internal.firebase_auth_api;

public final class ca_2 {
    public static final ca_2 b = new ca_2("TINK");
    public static final ca_2 c = new ca_2("CRUNCHY");
    public static final ca_2 d = new ca_2("NO_PREFIX");

    private final String name;

    private ca_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
