// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// AesEaxKey.Builder and the AesEaxKey it builds.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public final class x9_2 {
    public da_2 a;
    public c2_2 b;
    public Integer c;

    public jl a() throws GeneralSecurityException {
        if (a == null || b == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (a.keySizeBytes != b.size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if ((a.variant != ca_2.d) != (c != null)) {
            throw new GeneralSecurityException("Id requirement does not match the variant");
        }
        // Unlike Tink, the key built here carries no output prefix derived from the variant and id
        // requirement.
        return new AesEaxKey(a, b, c);
    }

    public static final class AesEaxKey extends jl {
        public final da_2 parameters;
        public final c2_2 keyBytes;
        public final Integer idRequirement;

        AesEaxKey(da_2 parameters, c2_2 keyBytes, Integer idRequirement) {
            this.parameters = parameters;
            this.keyBytes = keyBytes;
            this.idRequirement = idRequirement;
        }
    }
}
