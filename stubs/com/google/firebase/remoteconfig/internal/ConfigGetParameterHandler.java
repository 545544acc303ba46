// Stand-in for Remote Config's ConfigGetParameterHandler (firebase-config internals, not served):
// the static listener-call lambda ConfigTask calls.
package com.google.firebase.remoteconfig.internal;

import config.ConfigSource;

public class ConfigGetParameterHandler {
    public static void a(ConfigSource listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
