// Stand-in for Cloud Firestore's LocalStore (firebase-firestore, not served): the static lambda
// TokenOrResultTask calls (store the last stream token).
package com.google.firebase.firestore.local;

import com.google.protobuf.i_2;

public class LocalStore {
    public i_2 lastStreamToken;

    public static void g(LocalStore store, i_2 token) {
        store.lastStreamToken = token;
    }
}
