// Stand-in for Room's InvalidationTracker under a renamed name (the merged app.task package): its
// observer map and the remote-listener observer type NotifyTask skips.
package app.task;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppBarTitleContent {
    public final Tracker tracker = new Tracker();

    public static class Tracker {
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
