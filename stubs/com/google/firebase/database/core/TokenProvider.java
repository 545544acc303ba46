// Stand-in for Realtime Database's TokenProvider (firebase-database internals, not served): only
// its change listener.
package com.google.firebase.database.core;

public interface TokenProvider {
    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
