// Stand-in for Remote Config's ConfigContainer (firebase-config internals, not served): one set of
// config values; the merged code only casts to it.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
