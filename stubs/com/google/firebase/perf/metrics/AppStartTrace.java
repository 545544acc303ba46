// Stand-in for Firebase Perf's AppStartTrace (firebase-perf internals, obfuscated members): the
// fields and methods TraceTask's first-draw recording reads.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;
import model.PerformanceMetric;
import timing.Timestamp;

public class AppStartTrace {
    /** First draw posted at the front of the queue; null until recorded. */
    public Timestamp w;
    /** Process-start timer source. */
    public final Object c = new Object();
    /** Class-load time, when known. */
    public Timestamp n;
    /** Whether the app started in the foreground. */
    public boolean B;
    /** Number of draws seen. */
    public String z = "0";
    /** Counters of the start trace. */
    public final Counters x = new Counters();
    /** Builder of the experiment trace. */
    public final PerformanceMetric.Builder e = PerformanceMetric.builder();

    private final Timestamp processStart = new Timestamp();

    /** The process start time. */
    public Timestamp c() {
        return processStart;
    }

    /** The class-load time, or the process start when it is unknown. */
    public Timestamp a() {
        return n != null ? n : processStart;
    }

    /** Logs the finished trace. */
    public void e(PerformanceMetric.Builder builder) {
        builder.build();
    }

    public static class Counters {
        /** No counter is ever counted here. */
        public Map<String, Long> b() {
            return new HashMap<>();
        }
    }
}
