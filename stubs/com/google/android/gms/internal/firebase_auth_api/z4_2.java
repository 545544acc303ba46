// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// InvalidProtocolBufferException.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

public class z4_2 extends IOException {
    public z4_2(String message) {
        super(message);
    }
}
