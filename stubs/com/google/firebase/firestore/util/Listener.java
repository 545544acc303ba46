// Stand-in for Cloud Firestore's util.Listener (firebase-firestore, not served).
package com.google.firebase.firestore.util;

public interface Listener<T> {
    void onValue(T value);
}
