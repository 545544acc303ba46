// Stand-in for Firebase Perf's Timer under its renamed name: a wall-clock and an elapsed-time
// reading taken together, in microseconds.
package timing;

import android.os.SystemClock;

public class Timestamp {
    private final long epochMicros;
    private final long elapsedMicros;

    public Timestamp() {
        this.epochMicros = System.currentTimeMillis() * 1000L;
        this.elapsedMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public long getEpochMicros() {
        return epochMicros;
    }

    public long getElapsedMicros() {
        return elapsedMicros;
    }
}
