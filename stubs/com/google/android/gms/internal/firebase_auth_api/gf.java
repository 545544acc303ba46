// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// Serialization, the marker of a serialized key.
package com.google.android.gms.internal.firebase_auth_api;

public interface gf {
}
