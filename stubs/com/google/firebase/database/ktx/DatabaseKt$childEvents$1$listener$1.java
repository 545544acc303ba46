// Stand-in for database-ktx's childEvents listener (firebase-database-ktx, not served): the static
// lambdas CallbackTask and EventTask call, which send child events into the flow.
package com.google.firebase.database.ktx;

import com.google.firebase.database.DataSnapshot;
import events.Emitter;

public class DatabaseKt$childEvents$1$listener$1 {
    /** onChildAdded: the snapshot and the previous child's key. */
    public static void c(Emitter emitter, DataSnapshot snapshot, String previousChildName) {
        emitter.send(new Object[] {"added", snapshot, previousChildName});
    }

    /** onChildRemoved: the removed snapshot. */
    public static void d(Emitter emitter, DataSnapshot snapshot) {
        emitter.send(new Object[] {"removed", snapshot});
    }
}
