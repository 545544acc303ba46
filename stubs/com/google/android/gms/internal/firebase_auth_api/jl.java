// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// Key, the parsed key.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class jl {
}
