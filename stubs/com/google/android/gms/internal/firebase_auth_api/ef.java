// Stand-in for Tink, as shaded into firebase-auth (com.google.android.gms.internal.firebase_auth_api, not served):
// ProtoKeySerialization: type URL, proto bytes, output prefix type and id requirement.
package com.google.android.gms.internal.firebase_auth_api;

public class ef implements gf {
    public final String a;
    public final byte[] c;
    public final OutputPrefixType e;
    public final Integer l;

    public ef(String typeUrl, byte[] value, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.a = typeUrl;
        this.c = value;
        this.e = outputPrefixType;
        this.l = idRequirement;
    }

    public enum OutputPrefixType {
        UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

        /** The proto enum number. */
        public int zza() {
            return ordinal();
        }
    }
}
