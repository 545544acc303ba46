// Stand-in for Realtime Database's AndroidAppCheckTokenProvider (firebase-database internals, not
// served): the static token-change lambda TokenOrResultTask calls.
package com.google.firebase.database.android;

import appcheck.TokenResult;
import com.google.firebase.database.core.TokenProvider;

public class AndroidAppCheckTokenProvider {
    public static void b(TokenProvider.TokenChangeListener listener, TokenResult result) {
        listener.onTokenChange(result.getToken());
    }
}
