// Stand-in for Remote Config's ConfigFetchHandler (firebase-config internals, not served): only
// its FetchResponse type, which the merged code casts to.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
