// Stand-in for Firebase Perf's GaugeManager (firebase-perf internals): the static flush lambda
// ConfigTask calls.
package com.google.firebase.perf.session.gauges;

import model.Record;

public class GaugeManager {
    public String flushedSessionId;
    public Record flushedState;

    public static void c(GaugeManager manager, String sessionId, Record state) {
        manager.flushedSessionId = sessionId;
        manager.flushedState = state;
    }
}
