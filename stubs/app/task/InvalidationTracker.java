// Stand-in for Room's InvalidationTracker (its observer map is internal in the real library): its
// observer map and the remote-listener observer type NotifyTask skips.
package app.task;

import java.util.LinkedHashMap;
import java.util.Map;

public class InvalidationTracker {
    public final ObserverMap observerMap = new ObserverMap();

    public static class ObserverMap {
        public final Map<Object, ObserverWrapper> observers = new LinkedHashMap<>();
    }

    /** Calls its observer with the invalidated tables. */
    public interface ObserverWrapper {
        void notify(String[] tables);
    }

    /** The multi-instance listener's own observer. */
    public static class Listener {
    }
}
