// Stand-in for Cloud Firestore's FirestoreClient (firebase-firestore, not served): only the
// static lambda bodies the merged helper classes call (KeyTypeHelper, MultiTaskRunnable).
package com.google.firebase.firestore.core;

import android.util.Log;
import com.google.android.gms.tasks.Task;

public class FirestoreClient {
    private boolean terminated;

    /** Result of a local-cache read: the task's document. */
    public static Object a(Task<?> task) {
        return task.getResult();
    }

    /** Credential-change listener: logs the new user. */
    public static void l(String user) {
        Log.d("FirestoreClient", "Credential changed. Current user: " + user);
    }

    /** Terminate job posted on the client's queue. */
    public static void c(FirestoreClient client) {
        client.terminated = true;
    }
}
