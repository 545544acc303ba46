// Stand-in for transport-runtime's SQLiteEventStore.Function (package-private in the real jar).
package persistence;

public final class EventStore {
    private EventStore() {}

    public interface Function<T, U> {
        U apply(T input);
    }
}
