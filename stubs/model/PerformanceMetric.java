// Stand-in for Firebase Perf's TraceMetric under its renamed name: a named span with submetrics,
// attributes and counters.
package model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceMetric {
    public final String name;
    public final long startTimeUs;
    public final long durationUs;
    public final List<PerformanceMetric> submetrics;
    public final String tag;
    public final Map<String, String> attributes;
    public final Map<String, Long> counters;

    private PerformanceMetric(Builder b) {
        name = b.name;
        startTimeUs = b.startTimeUs;
        durationUs = b.durationUs;
        submetrics = new ArrayList<>(b.submetrics);
        tag = b.tag;
        attributes = new HashMap<>(b.attributes);
        counters = new HashMap<>(b.counters);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        private long startTimeUs;
        private long durationUs;
        private final List<PerformanceMetric> submetrics = new ArrayList<>();
        private String tag;
        private final Map<String, String> attributes = new HashMap<>();
        private final Map<String, Long> counters = new HashMap<>();

        /**
         * A null name or tag is kept here, unlike Firebase Perf's TraceMetric builder, whose
         * protobuf setters throw NullPointerException.
         */
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setStartTimeUs(long us) { this.startTimeUs = us; return this; }
        public Builder setDurationUs(long us) { this.durationUs = us; return this; }
        public Builder addSubmetric(PerformanceMetric m) { submetrics.add(m); return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        /**
         * Null keys or values are stored in this stub, while TraceMetric's protobuf map setters
         * throw NullPointerException.
         */
        public Builder putAttribute(String value, String key) { attributes.put(key, value); return this; }
        public Builder setCounters(Map<String, Long> counters) { this.counters.clear(); this.counters.putAll(counters); return this; }
        public PerformanceMetric build() { return new PerformanceMetric(this); }
    }
}
