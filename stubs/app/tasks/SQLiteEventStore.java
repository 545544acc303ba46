// Stand-in for transport-runtime's SQLiteEventStore (its wall clock is private in the real jar):
// the wall clock TaskAdapter reads.
package app.tasks;

import com.google.android.datatransport.runtime.time.Clock;

public class SQLiteEventStore {
    public final Clock wallClock;

    public SQLiteEventStore(Clock wallClock) {
        this.wallClock = wallClock;
    }
}
