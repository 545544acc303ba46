// Stand-in for Cloud Firestore's LoadBundleTask (firebase-firestore, not served): the static
// lambda EventTask calls (hand the current progress to a listener).
package com.google.firebase.firestore;

public class LoadBundleTask {
    public Object snapshot;

    public static void a(LoadBundleTask task, OnProgressListener listener) {
        listener.onProgress(task.snapshot);
    }
}
