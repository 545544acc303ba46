// Stand-in for transport-runtime's SQLiteEventStore under its obfuscated name (x): its Function
// interface (a_2, the same interface as persistence.EventStore.Function) and its wall clock (b).
package app.tasks;

import com.google.android.datatransport.runtime.time.Clock;
import persistence.EventStore;

public class x_2 {
    public final WallClock b;

    public x_2(Clock wallClock) {
        this.b = wallClock::getTime;
    }

    public interface a_2<T, U> extends EventStore.Function<T, U> {
    }

    public interface WallClock {
        long a();
    }
}
