// Stand-in for database-ktx's snapshots listener (firebase-database-ktx, not served): the static
// lambda SnapshotTask calls, which sends each new snapshot into the flow.
package com.google.firebase.database.ktx;

import com.google.firebase.database.DataSnapshot;
import events.Emitter;

public class DatabaseKt$snapshots$1$listener$1 {
    public static void a(Emitter emitter, DataSnapshot snapshot) {
        emitter.send(snapshot);
    }
}
