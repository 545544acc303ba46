// Stand-in for Cloud Firestore's OnProgressListener (firebase-firestore, not served).
package com.google.firebase.firestore;

public interface OnProgressListener {
    void onProgress(Object progress);
}
