// Stand-in for Cloud Firestore's AsyncQueue (firebase-firestore, not served): the two static
// lambdas CallbackTask and QueueTask call.
package com.google.firebase.firestore.util;

import java.util.concurrent.Semaphore;

public class AsyncQueue {
    /** runSync body: runs the task, keeps its failure in the first slot, then releases the caller. */
    public static void g(Runnable task, Throwable[] failure, Semaphore done) {
        try {
            task.run();
        } catch (Throwable t) {
            failure[0] = t;
        } finally {
            done.release();
        }
    }

    /** panic body: rethrows the failure as an internal error. */
    public static void f(Throwable t) {
        throw new RuntimeException("Internal error in Cloud Firestore", t);
    }
}
