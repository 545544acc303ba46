// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// KeyParser, which turns a serialization into a key.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public interface fe {
    jl c(gf serialization) throws GeneralSecurityException;
}
