// Stand-in for Firebase Perf's CpuGaugeCollector under its renamed name: one CPU-time sample per
// call.
package collectors;

import android.os.Process;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import timing.Timestamp;

public class Collector {
    public static final String logger = "FirebasePerformance";
    public final Queue<long[]> metrics = new ConcurrentLinkedQueue<>();

    /** A sample of {client time in µs, process CPU time in ms}, or null without a time. */
    public long[] toMetric(Timestamp time) {
        if (time == null) {
            return null;
        }
        return new long[] {time.getEpochMicros(), Process.getElapsedCpuTime()};
    }
}
