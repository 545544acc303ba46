// Stand-in for transport-runtime's SQLiteEventStore.Function (package-private in the real jar).
// app.tasks.x_2.a_2 is the same interface.
package persistence;

public final class EventStore {
    private EventStore() {}

    public interface Function<T, U> {
        U apply(T input);
    }
}
