// Stand-in for a library event source under its renamed package: the callback ViewStateHelper
// implements.
package events;

public final class EventSource {
    private EventSource() {}

    public interface Callback {
        void onEvent(Event event);
    }
}
