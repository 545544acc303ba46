// Stand-in for Firebase Perf's MemoryGaugeCollector under its renamed name: one memory sample
// per call.
package collectors;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import timing.Timestamp;

public class Accumulator {
    public static final String logger = "FirebasePerformance";
    public final Queue<long[]> samples = new ConcurrentLinkedQueue<>();

    /** A sample of {client time in µs, used Java heap in KiB}, or null without a time. */
    public long[] toSample(Timestamp time) {
        if (time == null) {
            return null;
        }
        Runtime rt = Runtime.getRuntime();
        return new long[] {time.getEpochMicros(), (rt.totalMemory() - rt.freeMemory()) / 1024};
    }
}
