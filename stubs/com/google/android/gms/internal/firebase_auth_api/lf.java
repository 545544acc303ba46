// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// its IllegalStateException-like check failure.
package com.google.android.gms.internal.firebase_auth_api;

public class lf extends IllegalStateException {
    public lf(String message) {
        super(message);
    }
}
