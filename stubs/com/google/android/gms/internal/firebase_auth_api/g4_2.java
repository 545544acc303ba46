// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// ExtensionRegistryLite; b is the empty registry.
package com.google.android.gms.internal.firebase_auth_api;

public final class g4_2 {
    public static final g4_2 b = new g4_2();

    private g4_2() {}
}
